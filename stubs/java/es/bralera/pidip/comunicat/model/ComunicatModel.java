/* Stand-in for the press office: a release in one language, with the kinds of annexes it has. */
package es.bralera.pidip.comunicat.model;

import java.io.Serializable;
import java.util.Date;

public class ComunicatModel implements Serializable {
	private int codi;
	private String titul;
	private Date data;
	private String descri;
	private boolean img;
	private boolean doc;
	private boolean son;
	private boolean votros;

	public int getCodi() { return codi; }
	public void setCodi(int codi) { this.codi = codi; }
	public String getTitul() { return titul; }
	public void setTitul(String titul) { this.titul = titul; }
	public Date getData() { return data; }
	public void setData(Date data) { this.data = data; }
	public String getDescri() { return descri; }
	public void setDescri(String descri) { this.descri = descri; }
	/** Has an image annex (IMG). */
	public boolean hasImg() { return img; }
	public void setImg(boolean img) { this.img = img; }
	/** Has a document annex (DOC). */
	public boolean hasDoc() { return doc; }
	public void setDoc(boolean doc) { this.doc = doc; }
	/** Has a sound annex (SON). */
	public boolean hasSon() { return son; }
	public void setSon(boolean son) { this.son = son; }
	/** Has an other-video annex (VOTROS). */
	public boolean hasVotros() { return votros; }
	public void setVotros(boolean votros) { this.votros = votros; }
}
