/* Stand-in for the link manager: links bean, reading the lnk_* tables through LinkDAO. */
package es.bralera.link.tema.ejb;

import es.bralera.link.tema.dao.LinkDAO;
import es.bralera.link.tema.model.LinkModel;
import es.bralera.util.BasicBean;

import java.util.Collection;

public class TemaEJB extends BasicBean {

	public Collection getLinksByUO(int codiSeccio, int coduo, int inicial, int tamany, String idioma, int valida) {
		return new LinkDAO().byUO(codiSeccio, coduo, inicial, tamany, idioma, valida, false);
	}

	/** Same links, newest first, for feeds. */
	public Collection getLinksByUORSS(int codiSeccio, int coduo, int inicial, int tamany, String idioma, int valida) {
		return new LinkDAO().byUO(codiSeccio, coduo, inicial, tamany, idioma, valida, true);
	}

	public LinkModel getLink(int codi, String idioma, int valida, String previ) {
		return new LinkDAO().get(codi, idioma, valida, previ);
	}

	public String getData(int codi) {
		return new LinkDAO().data(codi);
	}
}
