/* Stand-in for the back office (org.ibit.rol.sac): a subject's name in one language (table rol_tramat). */
package org.ibit.rol.sac.model;

import java.io.Serializable;

public class TraduccionMateria implements Serializable {

	private String nombre;

	public String getNombre() { return nombre; }
	public void setNombre(String nombre) { this.nombre = nombre; }
}
