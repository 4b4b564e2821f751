/* Stand-in for the back office (org.ibit.rol.sac): reads a card and its links from rol_ficha, rol_enlace and rol_traenl. */
package org.ibit.rol.sac.persistence.delegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ibit.rol.sac.model.Enlace;
import org.ibit.rol.sac.model.Ficha;
import org.ibit.rol.sac.model.TraduccionEnlace;

public class FichaDelegate {

	/** The card with that id, or null; its links are listed by orden, each at the index of its orden (first orden 1, so slot 0 is empty). */
	public Ficha obtenerFicha(Long id) throws Exception {
		if (Jdbc.query("select id from rol_ficha where id = ?", id).isEmpty()) return null;
		List enlaces = new ArrayList();
		Map<Object, Enlace> porId = new HashMap<Object, Enlace>();
		for (Object[] r : Jdbc.query("select e.id, e.orden, t.lang, t.titulo, t.enlace from rol_enlace e left join rol_traenl t on t.id = e.id"
				+ " where e.ficha = ? order by e.orden, e.id", id)) {
			Enlace enlace = porId.get(r[0]);
			if (enlace == null) {
				porId.put(r[0], enlace = new Enlace());
				int orden = Jdbc.num(r[1]);
				while (enlaces.size() <= orden) enlaces.add(null);
				enlaces.set(orden, enlace);
			}
			if (r[2] == null) continue;
			TraduccionEnlace traduccion = new TraduccionEnlace();
			traduccion.setTitulo((String) r[3]);
			traduccion.setEnlace((String) r[4]);
			enlace.getTraducciones().put((String) r[2], traduccion);
		}
		Ficha ficha = new Ficha();
		ficha.setEnlaces(enlaces);
		return ficha;
	}
}
