/*
 * Checked exception, extending Exception directly, built with or without message text.
 */
package es.bralera.sac.estadistica.exceptions;

public class EstadisticaDAOCreateException extends Exception {
	public EstadisticaDAOCreateException (String txt) {
		super (txt);
	}
	public EstadisticaDAOCreateException () {
		super ();
	}
}
