/* Stand-in for the back office (org.ibit.rol.sac): reads a file from the project's files table rsc_archiv. */
package org.ibit.rol.sac.persistence.delegate;

import java.util.List;

import org.ibit.rol.sac.model.Archivo;

public class ArchivoDelegate {

	/** The file with that id, or null. */
	public Archivo obtenerArchivo(Long id) throws Exception {
		List<Object[]> rows = Jdbc.query("select arc_nombre, arc_mime, length(arc_datos), arc_datos from rsc_archiv where arc_codi = ?", id);
		if (rows.isEmpty()) return null;
		Object[] r = rows.get(0);
		Archivo archivo = new Archivo();
		archivo.setId(id);
		archivo.setNombre((String) r[0]);
		archivo.setMime((String) r[1]);
		archivo.setPeso(r[2] == null ? 0 : ((Number) r[2]).longValue());
		archivo.setDatos((byte[]) r[3]);
		return archivo;
	}
}
