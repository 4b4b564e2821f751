package es.bralera.sac.actuacio.exceptions;

/**
 * Aquesta classe gereix les exceptions en el DAO per la cerca de Actuacions.
 */

public class ActuacioDAOFinderException
	extends Exception {

	/**
	 * These are message prefixes. The caller appends the code that was not found.
	 */
	public static final String ERROR_NO_EXISTEIX_UO = "No s'ha trobat unitat org\ufffdnica amb codi : ";
	public static final String ERROR_NO_EXISTEIX_ORGANISME = "No s'ha trobat organisme amb codi : ";

	public ActuacioDAOFinderException(String lloc, String detall) {
		// Produces a three-line message holding the location and the detail.
		super("Error de sistema en la capa d'acces a dades :\n  Lloc : "+lloc+"\n  Detall : "+detall);
	}
	
	public ActuacioDAOFinderException(String message) {
		super(message);
	}

	public ActuacioDAOFinderException() {
		super();
	}
	
	

}
