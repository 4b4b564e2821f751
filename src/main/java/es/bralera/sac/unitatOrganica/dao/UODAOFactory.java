/*
 * Returns a new UODAOImpl on every call, so callers keep their own instance.
 */
package es.bralera.sac.unitatOrganica.dao;

import es.bralera.util.exceptions.DAOSysException;

public class UODAOFactory {

    public static UODAO getDAO()throws DAOSysException {

        return new UODAOImpl();

    }
}
