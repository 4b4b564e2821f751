/* Stand-in for the back office (org.ibit.rol.sac): reads an administrative unit from rol_unidad. */
package org.ibit.rol.sac.persistence.delegate;

import java.util.List;

import org.ibit.rol.sac.model.UnidadAdministrativa;

public class UnidadAdministrativaDelegate {

	/** The unit with that id, or null. */
	public UnidadAdministrativa obtenerUnidadAdministrativa(long id) throws Exception {
		List<Object[]> rows = Jdbc.query("select validacion, numfoto1, numfoto2, numfoto3, numfoto4 from rol_unidad where id = ?", id);
		if (rows.isEmpty()) return null;
		Object[] r = rows.get(0);
		UnidadAdministrativa ua = new UnidadAdministrativa();
		ua.setId(id);
		ua.setValidacion(r[0] == null ? null : Integer.valueOf(Jdbc.num(r[0])));
		ua.setNumfoto1(Jdbc.num(r[1]));
		ua.setNumfoto2(Jdbc.num(r[2]));
		ua.setNumfoto3(Jdbc.num(r[3]));
		ua.setNumfoto4(Jdbc.num(r[4]));
		return ua;
	}
}
