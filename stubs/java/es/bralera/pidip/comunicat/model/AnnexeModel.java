/* Stand-in for the press office: an annex of a release (pid_annexe). */
package es.bralera.pidip.comunicat.model;

import java.io.Serializable;

public class AnnexeModel implements Serializable {
	private int codi;
	private String arxiu;
	private String descar;
	private String nomarx;

	public int getCodi() { return codi; }
	public void setCodi(int codi) { this.codi = codi; }
	public String getArxiu() { return arxiu; }
	public void setArxiu(String arxiu) { this.arxiu = arxiu; }
	public String getDescar() { return descar; }
	public void setDescar(String descar) { this.descar = descar; }
	public String getNomarx() { return nomarx; }
	public void setNomarx(String nomarx) { this.nomarx = nomarx; }
}
