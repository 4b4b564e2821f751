/* Stand-in for the back office (org.ibit.rol.sac): an administrative unit's validation and photo counts (table rol_unidad). */
package org.ibit.rol.sac.model;

import java.io.Serializable;

public class UnidadAdministrativa implements Serializable {

	private Long id;
	private Integer validacion;
	private int numfoto1;
	private int numfoto2;
	private int numfoto3;
	private int numfoto4;

	public Long getId() { return id; }
	public void setId(Long id) { this.id = id; }
	public Integer getValidacion() { return validacion; }
	public void setValidacion(Integer validacion) { this.validacion = validacion; }
	public int getNumfoto1() { return numfoto1; }
	public void setNumfoto1(int numfoto1) { this.numfoto1 = numfoto1; }
	public int getNumfoto2() { return numfoto2; }
	public void setNumfoto2(int numfoto2) { this.numfoto2 = numfoto2; }
	public int getNumfoto3() { return numfoto3; }
	public void setNumfoto3(int numfoto3) { this.numfoto3 = numfoto3; }
	public int getNumfoto4() { return numfoto4; }
	public void setNumfoto4(int numfoto4) { this.numfoto4 = numfoto4; }
}
