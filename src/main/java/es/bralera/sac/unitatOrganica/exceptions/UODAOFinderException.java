/*
 * Checked exception that can be created with or without a detail message.
 */
package es.bralera.sac.unitatOrganica.exceptions;

@SuppressWarnings("serial")
public class UODAOFinderException extends Exception {
	
	public UODAOFinderException(String message) {
		super(message);
	}
	
	public UODAOFinderException() {
		super();
	}
}
