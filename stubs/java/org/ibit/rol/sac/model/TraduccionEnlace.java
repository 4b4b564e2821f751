/* Stand-in for the back office (org.ibit.rol.sac): a link's title and address in one language (table rol_traenl). */
package org.ibit.rol.sac.model;

import java.io.Serializable;

public class TraduccionEnlace implements Serializable {

	private String titulo;
	private String enlace;

	public String getTitulo() { return titulo; }
	public void setTitulo(String titulo) { this.titulo = titulo; }
	public String getEnlace() { return enlace; }
	public void setEnlace(String enlace) { this.enlace = enlace; }
}
