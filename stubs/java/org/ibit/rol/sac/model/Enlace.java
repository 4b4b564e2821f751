/* Stand-in for the back office (org.ibit.rol.sac): a useful link of a card, with its translations by language (tables rol_enlace, rol_traenl). */
package org.ibit.rol.sac.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Enlace implements Serializable {

	private Map<String, TraduccionEnlace> traducciones = new HashMap<String, TraduccionEnlace>();

	public Map<String, TraduccionEnlace> getTraducciones() { return traducciones; }
	public void setTraducciones(Map<String, TraduccionEnlace> traducciones) { this.traducciones = traducciones; }

	/** The translation of that language, or null. */
	public TraduccionEnlace getTraduccion(String lang) { return traducciones.get(lang); }
}
