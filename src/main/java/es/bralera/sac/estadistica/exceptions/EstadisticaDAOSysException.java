/*
 * Unchecked exception extending RuntimeException, so callers need not declare it; message
 * optional.
 */
package es.bralera.sac.estadistica.exceptions;

public class EstadisticaDAOSysException extends RuntimeException {
	public EstadisticaDAOSysException (String txt) {
		super (txt);
	}
	public EstadisticaDAOSysException () {
		super ();
	}
}
