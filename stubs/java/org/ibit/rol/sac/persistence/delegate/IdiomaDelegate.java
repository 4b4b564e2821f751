/* Stand-in for the back office (org.ibit.rol.sac): the languages offered, from rol_idioma. */
package org.ibit.rol.sac.persistence.delegate;

import java.util.ArrayList;
import java.util.Collection;

public class IdiomaDelegate {

	/** The language codes in their order. */
	public Collection listarLenguajes() throws Exception {
		Collection lenguajes = new ArrayList();
		for (Object[] r : Jdbc.query("select lang from rol_idioma order by orden, lang")) lenguajes.add(r[0]);
		return lenguajes;
	}
}
