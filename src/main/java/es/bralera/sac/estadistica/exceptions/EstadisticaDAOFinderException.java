/*
 * Checked exception, extending Exception directly, built with or without message text.
 */
package es.bralera.sac.estadistica.exceptions;

public class EstadisticaDAOFinderException extends Exception {
	public EstadisticaDAOFinderException (String txt) {
		super (txt);
	}
	public EstadisticaDAOFinderException () {
		super ();
	}
}
