package es.bralera.sac.cercador.dao;

import es.bralera.util.exceptions.DAOSysException;

public class CercadorDAOFactory {

 /**
 * Returns un manejador del sistema utilizado para operaciones.
 */
 public static CercadorDAO getDAO() throws DAOSysException
  {
  // A new CercadorDAOImpl is built on every call; nothing is cached.
  return new CercadorDAOImpl();
 }

}
