/*
 * Unchecked exception with an optional message, so it propagates without throws clauses.
 */
package es.bralera.sac.cercador.exceptions;

public class CercadorDAOSysException extends RuntimeException
{
	public CercadorDAOSysException(String s)
	{
		super(s);
	}

	public CercadorDAOSysException() {}
}
