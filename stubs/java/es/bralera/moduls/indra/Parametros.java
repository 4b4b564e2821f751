/*
 * Stand-in for the portal modules: codes shared with the stand-in data (lnk_link.seccio and
 * valida, unit codes, procedure family) and the public resource host.
 */
package es.bralera.moduls.indra;

public class Parametros {
	// lnk_link.valida
	public static final String VALIDA_PUBLICO = "1";
	public static final String VALIDA_HISTORICO = "3";
	// lnk_link.seccio
	public static final String SECCION_MENU_UA = "1";
	public static final String ESDEVENIMENTS = "2";
	public static final String INFORMACIO_INTERES = "3";
	public static final String WEBS_VINCULATS = "4";
	public static final String WEBS_INSTITUCIONALS = "5";
	public static final String WEBS_ALTRESINSTITUCIONS = "6";
	public static final String PORTADAS_UA = "7";
	public static final String PORTADAS_GOVERN = "8";
	public static final String DESTACATS_UA = "9";
	public static final String BANNERS_UA = "10";
	public static final String BOLETINES_UA = "11";
	// procedure family
	public static final String FAMILIA = "1";
	// unit codes
	public static final String CODI_GOVERN = "1";
	public static final String CODI_PRESIDENCIA = "2";
	public static final String MAX_INTEGER = "2147483647";
	/** host[:port] of the public resources, without scheme. */
	public static final String RESOURCE_HOST = System.getProperty("sac.resource.host", "localhost:8080");
}
