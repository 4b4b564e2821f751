/* Stand-in for the back office (org.ibit.rol.sac): a stored file (table rsc_archiv). */
package org.ibit.rol.sac.model;

import java.io.Serializable;

public class Archivo implements Serializable {

	private Long id;
	private String nombre;
	private String mime;
	private long peso;
	private byte[] datos;

	public Long getId() { return id; }
	public void setId(Long id) { this.id = id; }
	public String getNombre() { return nombre; }
	public void setNombre(String nombre) { this.nombre = nombre; }
	public String getMime() { return mime; }
	public void setMime(String mime) { this.mime = mime; }
	public long getPeso() { return peso; }
	public void setPeso(long peso) { this.peso = peso; }
	public byte[] getDatos() { return datos; }
	public void setDatos(byte[] datos) { this.datos = datos; }
}
