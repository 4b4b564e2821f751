/*
 * Session facade over UODAO. Each business method gets the DAO through getDAO and returns the
 * DAO's result unchanged. Checked DAO exceptions become EJB finder exceptions whose message
 * carries the searched code and the cause's text. When the DAO reports a finder failure,
 * getDetails and getParent raise ObjectNotFoundException instead. The DAO is created lazily once
 * per instance unless it was set earlier through setUoDAO.
 */
package es.bralera.sac.unitatOrganica.ejb;

import es.bralera.sac.unitatOrganica.dao.UODAO;
import es.bralera.sac.unitatOrganica.model.UOMinModel;
import es.bralera.sac.unitatOrganica.model.UOModel;

import java.util.Collection;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Fachada de las Unidades Orgánicas
 */
public class UOEJB implements SessionBean {

 /**
  * Context handed in by the container through setSessionContext.
  */
 protected SessionContext ctx;

 /**
  * DAO unidades Orgánicas
  */

 private transient UODAO  uoDAO=null;

 public UODAO getUoDAO() {
	return uoDAO;
}

/**
 * Lets a DAO be supplied in advance. Because getDAO only calls the factory while the field is
 * null, a DAO set here is kept and used.
 */
public void setUoDAO(UODAO uoDAO) {
	this.uoDAO = uoDAO;
}

    /**
     * Busca el código de la unidad orgánica Illes Balears
     */

    public String getCodiGovernIlles() throws javax.ejb.FinderException {
        try {
            getDAO(); return uoDAO.getCodiGovernIlles();
        } catch (es.bralera.util.exceptions.DAOSysException dse) {
            // Both failure kinds produce the same message text, so unlike getDetails a caller
            // cannot tell a finder failure from a system error here.
            throw new javax.ejb.FinderException("error cercant codi de la unitat org\ufffdnica Illes Balears : \n" + dse);
        }catch (es.bralera.sac.unitatOrganica.exceptions.UODAOFinderException dfe) {
            throw new javax.ejb.FinderException("error cercant codi de la unitat org\ufffdnica Illes Balears : \n" + dfe);
        }
    }

    /**
     * Busca las unidades orgánicas hijas de una unidad
     */

    public Collection unitatsOrganiquesFilles(String pare, String criteri, String idioma) throws javax.ejb.FinderException {


        try {
            getDAO(); return uoDAO.unitatsOrganiquesFilles(pare, criteri, idioma);
        } catch (es.bralera.util.exceptions.DAOSysException dse) {

            throw new javax.ejb.FinderException("error cercant filles de la uo " + pare + " : \n" + dse);
        }
    }

	/**
	 * Cerca per materia
	 */

	public Collection getUoByMateria(String pare, String materia, String idioma) throws javax.ejb.FinderException {
		try {
			getDAO(); return uoDAO.getUoByMateria(pare, materia, idioma);
		} catch (es.bralera.util.exceptions.DAOSysException dse) {

			// The message names only the parent code, not the materia searched.
			throw new javax.ejb.FinderException("error cercant uo per materia " + pare + " : \n" + dse);
		}
	}

    /**
     * Cerca si una materia associada a una uo
     */
	public boolean isMateriaInUo(String codi, String materia) throws javax.ejb.FinderException {
		try {
			getDAO(); return uoDAO.isMateriaInUo(codi, materia);
		} catch (es.bralera.util.exceptions.DAOSysException dse) {
            throw new javax.ejb.FinderException("error cercant uo per materia " + codi + " / " + materia+" : \n" + dse);
		}
	}

    /**
     * Busca los detalles de una unitat orgànica
     */

    public UOModel getDetails(String codi, String idioma) throws javax.ejb.FinderException {
        try {
            getDAO(); return uoDAO.getDetails(codi, idioma);
        } catch (es.bralera.util.exceptions.DAOSysException dse) {

            throw new javax.ejb.FinderException("error cercant uo " + codi + " : \n" + dse);
        }  catch (es.bralera.sac.unitatOrganica.exceptions.UODAOFinderException dfe) {
            // Reported as ObjectNotFoundException, a FinderException subclass. Callers catching
            // FinderException still receive it, while others can separate it from the system-error
            // case above.
            throw new javax.ejb.ObjectNotFoundException("no s'ha trobat la uo " + codi + " : \n" + dfe);
        }
    }

	public Collection centres(String codi, String idioma) throws javax.ejb.FinderException {
		try {
			getDAO(); return uoDAO.centres(codi, idioma);
		} catch (es.bralera.util.exceptions.DAOSysException dse) {

			throw new javax.ejb.FinderException("error cercant uo " + codi + " : \n" + dse);
		}
	}

	public UOMinModel getParent(String codi, String idioma) throws javax.ejb.FinderException {
		try {
			getDAO(); return uoDAO.getParent(codi, idioma);
		} catch (es.bralera.util.exceptions.DAOSysException dse) {

			throw new javax.ejb.FinderException("error cercant pare de  " + codi + " : \n" + dse);
		}  catch (es.bralera.sac.unitatOrganica.exceptions.UODAOFinderException dfe) {
			// Same split as getDetails: a DAO finder failure on the parent becomes
			// ObjectNotFoundException.
			throw new javax.ejb.ObjectNotFoundException("no s'ha trobat pare de " + codi + " : \n" + dfe);
		}
	}


	public byte[] getLogo(String coduo, String logo) throws javax.ejb.FinderException {
		try {
			// uoDAO.getLogo declares no checked exception, so the catch below only covers getDAO
			// failing.
			getDAO(); return uoDAO.getLogo(coduo, logo);
		} catch (es.bralera.util.exceptions.DAOSysException dse) {
			throw new javax.ejb.FinderException("error cercant pare de  " + coduo + " : \n" + dse);
		}
	}


    /**
     * Nothing to prepare here; the DAO is built on the first business call instead.
     */
    public void ejbCreate() {

    }

    /**
     * The only lifecycle callback that does any work; the others are empty.
     */
    public void setSessionContext(SessionContext ctx) {
        this.ctx = ctx;
    }

    public void ejbRemove() {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    public void ejbLoad() {
    }

    public void ejbStore() {

    }

    /**
     * The first call asks UODAOFactory for a new UODAOImpl and stores it in the field, and later
     * calls reuse it. Callers ignore the return value and read the field directly.
     */
    private UODAO getDAO()throws es.bralera.util.exceptions.DAOSysException {
        if (uoDAO == null) uoDAO= es.bralera.sac.unitatOrganica.dao.UODAOFactory.getDAO();
        return uoDAO;
    }
}
