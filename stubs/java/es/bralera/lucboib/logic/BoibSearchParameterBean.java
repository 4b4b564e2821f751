/* Stand-in for the bulletin search: the search criteria (null = not given). */
package es.bralera.lucboib.logic;

import java.util.Date;

public class BoibSearchParameterBean {
	private String text;
	private Integer registreIni;
	private Integer registreFin;
	private Integer numeroIni;
	private Integer numeroFin;
	private Date dataIni;
	private Date dataFin;
	private Short paginaIni;
	private Short paginaFin;
	private String seccio;
	private String apartat;
	private String subapartat;
	private Short resultatsPerPagina;
	private String ordenacio;

	public String getText() { return text; }
	public void setText(String text) { this.text = text; }
	public Integer getRegistreIni() { return registreIni; }
	public void setRegistreIni(Integer registreIni) { this.registreIni = registreIni; }
	public Integer getRegistreFin() { return registreFin; }
	public void setRegistreFin(Integer registreFin) { this.registreFin = registreFin; }
	public Integer getNumeroIni() { return numeroIni; }
	public void setNumeroIni(Integer numeroIni) { this.numeroIni = numeroIni; }
	public Integer getNumeroFin() { return numeroFin; }
	public void setNumeroFin(Integer numeroFin) { this.numeroFin = numeroFin; }
	public Date getDataIni() { return dataIni; }
	public void setDataIni(Date dataIni) { this.dataIni = dataIni; }
	public Date getDataFin() { return dataFin; }
	public void setDataFin(Date dataFin) { this.dataFin = dataFin; }
	public Short getPaginaIni() { return paginaIni; }
	public void setPaginaIni(Short paginaIni) { this.paginaIni = paginaIni; }
	public Short getPaginaFin() { return paginaFin; }
	public void setPaginaFin(Short paginaFin) { this.paginaFin = paginaFin; }
	public String getSeccio() { return seccio; }
	public void setSeccio(String seccio) { this.seccio = seccio; }
	public String getApartat() { return apartat; }
	public void setApartat(String apartat) { this.apartat = apartat; }
	public String getSubapartat() { return subapartat; }
	public void setSubapartat(String subapartat) { this.subapartat = subapartat; }
	public Short getResultatsPerPagina() { return resultatsPerPagina; }
	public void setResultatsPerPagina(Short resultatsPerPagina) { this.resultatsPerPagina = resultatsPerPagina; }
	public String getOrdenacio() { return ordenacio; }
	public void setOrdenacio(String ordenacio) { this.ordenacio = ordenacio; }
}
