/*
 * Stand-in for the portal modules: children of a unit through the project's UO bean, and links of
 * a section or of a subject from the link manager's tables.
 */
package es.bralera.moduls.indra;

import es.bralera.link.tema.dao.LinkDAO;
import es.bralera.sac.unitatOrganica.ejb.UOHome;

import java.util.Collection;
import java.util.Date;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

public class Modulos {

	/** UOMinModel children of coduo, spokesperson unit included. */
	public static Collection getUnitatsOrganiquesFilles(String coduo, String criteri, String idioma) throws Exception {
		UOHome home = (UOHome) PortableRemoteObject.narrow(new InitialContext().lookup("es.bralera.sac.UOBean"), UOHome.class);
		return home.create().unitatsOrganiquesFilles(coduo, criteri, idioma);
	}

	/** LinkModel of a section across all units. */
	public static Collection getEnlaces(int seccio, int inicial, int tamany, String idioma, int valida) {
		return new LinkDAO().bySeccio(seccio, inicial, tamany, idioma, valida);
	}

	/** LinkModel of a subject changed since desde. */
	public static Collection getLinksByMat(int materia, int inicial, int tamany, String idioma, int valida, Date desde) {
		return new LinkDAO().byMateria(materia, inicial, tamany, idioma, valida, desde);
	}
}
