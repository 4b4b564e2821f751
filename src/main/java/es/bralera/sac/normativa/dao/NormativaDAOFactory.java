/*
 * Each getDAO call builds a new NormativaDAOImpl, exposed only through the NormativaDAO interface.
 */
package es.bralera.sac.normativa.dao;

import es.bralera.util.exceptions.DAOSysException;

public class NormativaDAOFactory {
    public static NormativaDAO getDAO() throws DAOSysException {
        return new NormativaDAOImpl();
    }
}
