/* Stand-in for the link manager: a subject (filled by the project's CercadorDAOImpl). */
package es.bralera.link.materia.model;

import java.io.Serializable;

public class MateriaModel implements Serializable {
	private int codi;
	private String nom;
	private String descripcio;

	public int getCodi() { return codi; }
	public void setCodi(int codi) { this.codi = codi; }
	public String getNom() { return nom; }
	public void setNom(String nom) { this.nom = nom; }
	public String getDescripcio() { return descripcio; }
	public void setDescripcio(String descripcio) { this.descripcio = descripcio; }
}
