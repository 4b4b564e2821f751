/* Stand-in for the back office (org.ibit.rol.sac): the last sending, from rol_histenv. */
package org.ibit.rol.sac.persistence.delegate;

import java.util.Date;
import java.util.List;

import org.ibit.rol.sac.model.HistoricoEnvio;

public class HistoricoEnvioDelegate {

	/** The sending with the latest date, or null when there is none. */
	public HistoricoEnvio obtenerUltimoHistoricoEnvio() throws Exception {
		List<Object[]> rows = Jdbc.query("select fecha_envio from rol_histenv where fecha_envio is not null order by fecha_envio desc, id desc fetch first 1 rows only");
		if (rows.isEmpty()) return null;
		HistoricoEnvio envio = new HistoricoEnvio();
		envio.setFechaEnvio((Date) rows.get(0)[0]);
		return envio;
	}
}
