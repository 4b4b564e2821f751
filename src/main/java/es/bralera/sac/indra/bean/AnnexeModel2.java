package es.bralera.sac.indra.bean;

import es.bralera.pidip.comunicat.model.AnnexeModel;

/**
 * Extendemos el anexo con el pie de foto y la imagen.
 *
 */
public class AnnexeModel2 extends AnnexeModel {
	
	/**
	 * Both fields have package access and stay null until their setters are called.
	 */
	String peuFoto;

	String imatgePu;

	public String getImatgePu() {
		return imatgePu;
	}

	public void setImatgePu(String imagePu) {
		this.imatgePu = imagePu;
	}

	public String getPeuFoto() {
		return peuFoto;
	}

	public void setPeuFoto(String peuFoto) {
		this.peuFoto = peuFoto;
	}

	
	
	
	
}
