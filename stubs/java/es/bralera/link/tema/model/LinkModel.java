/* Stand-in for the link manager: a link (lnk_link with its texts in one language). */
package es.bralera.link.tema.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public class LinkModel implements Serializable {
	private int codi;
	private String url;
	private String descabr;
	private Date dataAct;
	private String uo;
	private String nom;
	private int icono;
	private int imatge;
	/** DocumentModel of the link. */
	private Collection documents = new ArrayList();
	private String desc;

	public LinkModel() {
	}

	public LinkModel(LinkModel m) {
		codi = m.codi;
		url = m.url;
		descabr = m.descabr;
		dataAct = m.dataAct;
		uo = m.uo;
		nom = m.nom;
		icono = m.icono;
		imatge = m.imatge;
		documents = m.documents;
		desc = m.desc;
	}

	public int getCodi() { return codi; }
	public void setCodi(int codi) { this.codi = codi; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
	public String getDescabr() { return descabr; }
	public void setDescabr(String descabr) { this.descabr = descabr; }
	public Date getDataAct() { return dataAct; }
	public void setDataAct(Date dataAct) { this.dataAct = dataAct; }
	public String getUo() { return uo; }
	public void setUo(String uo) { this.uo = uo; }
	public String getNom() { return nom; }
	public void setNom(String nom) { this.nom = nom; }
	public int getIcono() { return icono; }
	public void setIcono(int icono) { this.icono = icono; }
	public int getImatge() { return imatge; }
	public void setImatge(int imatge) { this.imatge = imatge; }
	public Collection getDocuments() { return documents; }
	public void setDocuments(Collection documents) { this.documents = documents; }
	public String getDesc() { return desc; }
	public void setDesc(String desc) { this.desc = desc; }
}
