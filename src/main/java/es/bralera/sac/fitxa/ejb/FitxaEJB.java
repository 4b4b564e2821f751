/*
 * Serves the Fitxa remote calls by passing each one to a FitxaDAO that getDAO obtains from
 * FitxaDAOFactory on first use and caches in a field. Each business method calls getDAO first and
 * then forwards its arguments unchanged. DAO failures become a FinderException whose message holds
 * the requested code and the original exception text. The lifecycle callbacks do nothing beyond
 * storing the session context.
 */
package es.bralera.sac.fitxa.ejb;

import es.bralera.sac.fitxa.dao.FitxaDAO;
import es.bralera.sac.fitxa.dao.FitxaDAOFactory;
import es.bralera.sac.fitxa.exceptions.FitxaDAOFinderException;
import es.bralera.sac.fitxa.model.FitxaModel;
import es.bralera.util.exceptions.DAOSysException;

import java.util.Collection;

import javax.ejb.FinderException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 *  JavaBean implementation class for Enterprise Bean: Fitxa
 *
 */
public class FitxaEJB implements SessionBean {
	protected SessionContext ctx;
	/**
	 * Left out of serialization; getDAO recreates it whenever it is null.
	 */
	private transient FitxaDAO fitxaDAO = null;


  public FitxaModel getFitxa(int codiFitxa, int idioma) throws FinderException {
    try {
      // The returned value is ignored; the call is needed only so that fitxaDAO is non-null before
      // the next line uses it.
      getDAO();
      return fitxaDAO.getFitxa(codiFitxa,idioma);

    } catch(DAOSysException dse) {
      throw new FinderException("error cercant fitxa " + codiFitxa + " : \n" + dse);
    } catch(FitxaDAOFinderException dfe) {
      // A not-found result from the DAO is reported with the same FinderException message as a
      // system error, so callers cannot tell the two apart by type.
      throw new FinderException("error cercant fitxa " + codiFitxa + " : \n" + dfe);
    }
  }

	public Collection annexeByFitxa(int codiFitxa, int idioma) throws FinderException {
    try {
      getDAO();
      return fitxaDAO.annexeByFitxa(codiFitxa,idioma);

    } catch(DAOSysException dse) {
      throw new FinderException("error cercant annexes de fitxa " + codiFitxa + " : \n" + dse);
    }
  }

  public Collection fitxaByUnitatOrganica(String codiUO, int idioma, int ordre) throws FinderException {
    try {
      getDAO();
      return fitxaDAO.fitxaByUnitatOrganica(codiUO,idioma,ordre);

    } catch(DAOSysException dse) {
      throw new FinderException("error cercant unitats organiques de fitxa " + codiUO + " : \n" + dse);
    }
  }

  public String getData(int codiFitxa) throws FinderException {
    try {
      getDAO();
      return fitxaDAO.getData(codiFitxa);

    } catch(DAOSysException dse) {
      throw new FinderException("error cercant unitats organiques de fitxa " + codiFitxa + " : \n" + dse);
    }
  }

	public void ejbCreate() {
	}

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
	 * If the factory throws DAOSysException, the assignment never happens and the field stays
	 * null, so a later call tries again.
	 */
	private FitxaDAO getDAO() throws DAOSysException {
		if (fitxaDAO == null) 
			fitxaDAO = FitxaDAOFactory.getDAO();
		return fitxaDAO;
	}

}
