/*
 * Builds a new ActuacioDAOImpl bound to the SacDS JNDI data source name on each call.
 */
package es.bralera.sac.actuacio.dao;

import es.bralera.util.exceptions.DAOSysException;

public class ActuacioDAOFactory {

    public static ActuacioDAO getDAO() throws DAOSysException {
        return new ActuacioDAOImpl("java:/comp/env/jdbc/SacDS");
    }

}
