/* Stand-in for the portal root (es.bralera.portal.indra.cache): reads the back office's subjects (rol_materia, names in rol_tramat, units in rol_unimat). */
package es.bralera.portal.indra.cache;

import java.util.ArrayList;
import java.util.List;

import org.ibit.rol.sac.model.Materia;
import org.ibit.rol.sac.model.TraduccionMateria;
import org.ibit.rol.sac.model.UnidadMateria;
import org.ibit.rol.sac.persistence.delegate.DelegateUtil;
import org.ibit.rol.sac.persistence.delegate.Jdbc;

public class DelegadoCache {

	/** The subject with that id, named in the default language "ca", or null. */
	public static Materia getMateria(Long id) throws Exception {
		List<Materia> materias = materias("ca", id);
		return materias.isEmpty() ? null : materias.get(0);
	}

	/** Every subject in its order, named in lang (or in "ca" where lang has no name). */
	public static List<Materia> getMaterias(String lang) throws Exception {
		return materias(lang, null);
	}

	private static List<Materia> materias(String lang, Long id) throws Exception {
		String sql = "select m.id, coalesce(t.nombre, c.nombre) from rol_materia m left join rol_tramat t on t.id = m.id and t.lang = ?"
				+ " left join rol_tramat c on c.id = m.id and c.lang = 'ca'" + (id == null ? "" : " where m.id = ?") + " order by m.orden, m.id";
		List<Materia> materias = new ArrayList<Materia>();
		for (Object[] r : id == null ? Jdbc.query(sql, lang) : Jdbc.query(sql, lang, id)) {
			Materia materia = new Materia();
			materia.setId(Long.valueOf(((Number) r[0]).longValue()));
			TraduccionMateria traduccion = new TraduccionMateria();
			traduccion.setNombre((String) r[1]);
			materia.setTraduccion(traduccion);
			List unidades = new ArrayList();
			for (Object[] u : Jdbc.query("select principal, unidad from rol_unimat where materia = ? order by unidad", materia.getId())) {
				UnidadMateria um = new UnidadMateria();
				um.setUnidadPrincipal((String) u[0]);
				um.setUnidad(DelegateUtil.getUADelegate().obtenerUnidadAdministrativa(((Number) u[1]).longValue()));
				unidades.add(um);
			}
			materia.setUnidadesmaterias(unidades);
			materias.add(materia);
		}
		return materias;
	}
}
