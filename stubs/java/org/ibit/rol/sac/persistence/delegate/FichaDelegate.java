/* Stand-in for the back office (org.ibit.rol.sac): reads a card and its links from rol_ficha, rol_enlace and rol_traenl. */
package org.ibit.rol.sac.persistence.delegate;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.ibit.rol.sac.model.Enlace;
import org.ibit.rol.sac.model.Ficha;
import org.ibit.rol.sac.model.TraduccionEnlace;

public class FichaDelegate {

	/** The card with that id and its links in order, or null. */
	public Ficha obtenerFicha(Long id) throws Exception {
		if (Jdbc.query("select id from rol_ficha where id = ?", id).isEmpty()) return null;
		Map<Object, Enlace> enlaces = new LinkedHashMap<Object, Enlace>();
		for (Object[] r : Jdbc.query("select e.id, t.lang, t.titulo, t.enlace from rol_enlace e left join rol_traenl t on t.id = e.id"
				+ " where e.ficha = ? order by e.orden, e.id", id)) {
			Enlace enlace = enlaces.computeIfAbsent(r[0], k -> new Enlace());
			if (r[1] == null) continue;
			TraduccionEnlace traduccion = new TraduccionEnlace();
			traduccion.setTitulo((String) r[2]);
			traduccion.setEnlace((String) r[3]);
			enlace.getTraducciones().put((String) r[1], traduccion);
		}
		Ficha ficha = new Ficha();
		ficha.setEnlaces(new ArrayList(enlaces.values()));
		return ficha;
	}
}
