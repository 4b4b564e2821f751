/* Stand-in for the official bulletin: a bulletin entry (boi_regist with its bulletin's date). */
package es.bralera.boib.bocaib.model;

import java.io.Serializable;
import java.util.Date;

public class BoibModel implements Serializable {
	private Integer numero;
	private Date data;
	private Integer registre;
	private String seccio;
	private String apartat;
	private String subapartat;
	private String text;
	private Short pagina;

	public Integer getNumero() { return numero; }
	public void setNumero(Integer numero) { this.numero = numero; }
	public Date getData() { return data; }
	public void setData(Date data) { this.data = data; }
	public Integer getRegistre() { return registre; }
	public void setRegistre(Integer registre) { this.registre = registre; }
	public String getSeccio() { return seccio; }
	public void setSeccio(String seccio) { this.seccio = seccio; }
	public String getApartat() { return apartat; }
	public void setApartat(String apartat) { this.apartat = apartat; }
	public String getSubapartat() { return subapartat; }
	public void setSubapartat(String subapartat) { this.subapartat = subapartat; }
	public String getText() { return text; }
	public void setText(String text) { this.text = text; }
	public Short getPagina() { return pagina; }
	public void setPagina(Short pagina) { this.pagina = pagina; }
}
