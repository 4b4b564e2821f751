/*
 * Stand-in for the press office: base path of its annex files; FichaComunicadoAction gives the
 * views each annex's upper-cased file name (nomarx) to append to it.
 */
package es.bralera.pidip.indra;

public class Parametros {
	public static final String pidip_annexes = "/pidip/annexes/";
}
