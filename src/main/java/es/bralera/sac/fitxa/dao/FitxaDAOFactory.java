/*
 * Builds a new FitxaDAOImpl on every call; nothing is cached or shared.
 */
package es.bralera.sac.fitxa.dao;

import es.bralera.util.exceptions.DAOSysException;

public class FitxaDAOFactory {
    public static FitxaDAO getDAO () throws DAOSysException {
        return new FitxaDAOImpl();
    }
}
