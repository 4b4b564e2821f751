/* Stand-in for the bulletin search: one page of hits (BoibModel) and the number of all matches. */
package es.bralera.lucboib.logic;

import java.util.List;

public class BoibResultManager {
	private List resultats;
	private int total;

	public List getResultats() { return resultats; }
	public void setResultats(List resultats) { this.resultats = resultats; }
	public int getTotal() { return total; }
	public void setTotal(int total) { this.total = total; }
}
