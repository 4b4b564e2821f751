/* Stand-in for the back office (org.ibit.rol.sac): a sending (table rol_histenv). */
package org.ibit.rol.sac.model;

import java.io.Serializable;
import java.util.Date;

public class HistoricoEnvio implements Serializable {

	private Date fechaEnvio;

	public Date getFechaEnvio() { return fechaEnvio; }
	public void setFechaEnvio(Date fechaEnvio) { this.fechaEnvio = fechaEnvio; }
}
