package es.bralera.sac.estadistica.dao;

import es.bralera.util.exceptions.DAOSysException;

/**
 * Returns a new EstadisticaDAOImpl on every call, with no caching.
 */
public class EstadisticaDAOFactory {

	/**
	 * Factory method.
	 */
	public static EstadisticaDAO getDAO() throws DAOSysException {
		// Hi ha una unica implementacio en JDBC
		return new EstadisticaDAOImpl();
	}
}
