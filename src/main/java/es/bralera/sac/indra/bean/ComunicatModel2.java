package es.bralera.sac.indra.bean;

import es.bralera.pidip.comunicat.model.ComunicatModel;

/**
 * Extendemos comunicado para aplicarle algunas particularidades de este modelo.
 * @see ComunicatModel
 */
public class ComunicatModel2 extends ComunicatModel {
	/**
	 * numeroAnexos is 0 until set. The other fields are null until set, and fecha is kept as
	 * given, without parsing.
	 */
	int numeroAnexos;
	String fecha;
	String urlImatge;
	String tituloImatge;
	

	/**
	 * Numero de anexos.
	 * 
	 * @return Numero de anexos.
	 */
	public int getNumeroAnexos() {
		return this.numeroAnexos;
	}

	/**
	 * Suministramos el numero de los anexos que tiene el objeto.
	 * @param numeroAnexos Numero de anexos.
	 */
	public void setNumeroAnexos(int numeroAnexos) {
		this.numeroAnexos = numeroAnexos;
	}

	public String getFecha() {
		return this.fecha;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}
	
	public String getUrlImatge() {
		return urlImatge;
	}
	
	public void setUrlImatge(String urlImatge) {
		this.urlImatge = urlImatge;
	}
	public String getTituloImatge() {
		return tituloImatge;
	}
	
	public void setTituloImatge(String tituloImatge) {
		this.tituloImatge = tituloImatge;
	}	
}
