/* Stand-in for the portal root (es.bralera.portal.indra): its constants. */
package es.bralera.portal.indra;

public class Parametros {

	/** Organic-unit code of the government spokesperson, left out of the departments lists. */
	public static final String UO_PORTAVOZ = "90";
}
