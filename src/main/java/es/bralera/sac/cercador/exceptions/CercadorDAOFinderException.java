/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package es.bralera.sac.cercador.exceptions;

public class CercadorDAOFinderException extends Exception
{

	public CercadorDAOFinderException(String s)
	{
		super(s);
	}

	public CercadorDAOFinderException() {}
}
