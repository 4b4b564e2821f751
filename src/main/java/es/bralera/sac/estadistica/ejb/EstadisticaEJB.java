/*
 * Session bean that passes each access record and query string on to the statistics DAO. The DAO
 * comes from EstadisticaDAOFactory on first use and is then kept in a transient field. Any
 * DAOSysException is rethrown as EJBException, with the record's codi and UO in the message.
 */
package es.bralera.sac.estadistica.ejb;

import es.bralera.sac.estadistica.dao.EstadisticaDAO;
import es.bralera.sac.estadistica.dao.EstadisticaDAOFactory;
import es.bralera.sac.estadistica.model.EstadisticaSac;
import es.bralera.util.BasicBean;
import es.bralera.util.exceptions.DAOSysException;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;

public class EstadisticaEJB extends BasicBean implements SessionBean {

	private transient EstadisticaDAO dao;
	
	public void addAcces(EstadisticaSac dades, String consulta) {
		try {
			getDAO().addAcces (dades, consulta);
		} catch (DAOSysException daose) {
			throw new EJBException ("Error incrementant accessos per : " +
					dades.getCodi() + " / " + dades.getUO() + " :\n" + daose);
		}
	}
	
	private EstadisticaDAO getDAO() throws DAOSysException {
		if (dao == null)
			dao = EstadisticaDAOFactory.getDAO();
		return dao;
	}

}
