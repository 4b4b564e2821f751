/* Stand-in for the back office (org.ibit.rol.sac): a subject with its name and its units (tables rol_materia, rol_tramat, rol_unimat). */
package org.ibit.rol.sac.model;

import java.io.Serializable;
import java.util.Collection;

public class Materia implements Serializable {

	private Long id;
	/** The name in the language it was read in: "ca" from getMateria, the page's language in the header list. */
	private TraduccionMateria traduccion;
	private Collection unidadesmaterias;

	public Long getId() { return id; }
	public void setId(Long id) { this.id = id; }
	public TraduccionMateria getTraduccion() { return traduccion; }
	public void setTraduccion(TraduccionMateria traduccion) { this.traduccion = traduccion; }
	public Collection getUnidadesmaterias() { return unidadesmaterias; }
	public void setUnidadesmaterias(Collection unidadesmaterias) { this.unidadesmaterias = unidadesmaterias; }
}
