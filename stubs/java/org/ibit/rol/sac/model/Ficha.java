/* Stand-in for the back office (org.ibit.rol.sac): a card with its useful links in order (table rol_ficha). */
package org.ibit.rol.sac.model;

import java.io.Serializable;
import java.util.List;

public class Ficha implements Serializable {

	private List enlaces;

	public List getEnlaces() { return enlaces; }
	public void setEnlaces(List enlaces) { this.enlaces = enlaces; }
}
