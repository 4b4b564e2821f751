/* Stand-in for the back office (org.ibit.rol.sac): a unit of a subject, principal "S" or not (table rol_unimat). */
package org.ibit.rol.sac.model;

import java.io.Serializable;

public class UnidadMateria implements Serializable {

	private String unidadPrincipal;
	private UnidadAdministrativa unidad;

	public String getUnidadPrincipal() { return unidadPrincipal; }
	public void setUnidadPrincipal(String unidadPrincipal) { this.unidadPrincipal = unidadPrincipal; }
	public UnidadAdministrativa getUnidad() { return unidad; }
	public void setUnidad(UnidadAdministrativa unidad) { this.unidad = unidad; }
}
