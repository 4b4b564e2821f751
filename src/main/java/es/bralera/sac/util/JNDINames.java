package es.bralera.sac.util;

/**
 * Nombres de datasources para resolver con JNDI.
 *
 */
public interface JNDINames {
	/**
	 * A full JNDI name including the component environment prefix, not a relative one.
	 */
	String SAC_DATASOURCE = "java:/comp/env/jdbc/SacDS";
}
