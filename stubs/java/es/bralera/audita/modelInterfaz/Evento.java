/* Stand-in for the audit log: an event to log; fecha is set when it is logged. */
package es.bralera.audita.modelInterfaz;

import java.io.Serializable;
import java.util.Date;

public class Evento implements Serializable {
	private String tipo;
	private String modeloTramite;
	private int versionTramite;
	private String idioma;
	private Date fecha;

	public String getTipo() { return tipo; }
	public void setTipo(String tipo) { this.tipo = tipo; }
	public String getModeloTramite() { return modeloTramite; }
	public void setModeloTramite(String modeloTramite) { this.modeloTramite = modeloTramite; }
	public int getVersionTramite() { return versionTramite; }
	public void setVersionTramite(int versionTramite) { this.versionTramite = versionTramite; }
	public String getIdioma() { return idioma; }
	public void setIdioma(String idioma) { this.idioma = idioma; }
	public Date getFecha() { return fecha; }
	public void setFecha(Date fecha) { this.fecha = fecha; }
}
