/*
 * Session bean that implements the actuacio queries exposed by the Actuacio remote interface. Each
 * business method calls getDAO(), which creates the ActuacioDAO through ActuacioDAOFactory on
 * first use and keeps it in a field. The method then forwards its arguments unchanged and returns
 * the DAO's result. A DAOSysException, and in getActuacio also an ActuacioDAOFinderException,
 * becomes a FinderException whose message names the requested key; only the cause's text travels
 * with it, not the cause object.
 */
package es.bralera.sac.actuacio.ejb;

import es.bralera.sac.actuacio.dao.ActuacioDAO;
import es.bralera.sac.actuacio.dao.ActuacioDAOFactory;
import es.bralera.sac.actuacio.exceptions.ActuacioDAOFinderException;
import es.bralera.sac.actuacio.model.ActuacioModel;
import es.bralera.util.BasicBean;
import es.bralera.util.exceptions.DAOSysException;

import java.util.Collection;

import javax.ejb.FinderException;
import javax.ejb.SessionBean;

public class ActuacioEJB 
extends BasicBean
implements SessionBean {

	/**
	 * getDAO fills this field lazily, and every later call on this instance reuses it. Being
	 * transient keeps it out of Java serialization, and because getDAO tests for null, a bean
	 * restored without it simply builds a new one.
	 */
	transient private ActuacioDAO actuacioDAO = null;

		/* Cercar una actuacio */
		public ActuacioModel getActuacio(String codi, String idioma, String previ)
			throws
			FinderException {
			try {
				// The returned reference is ignored because the call only guarantees that
				// actuacioDAO is non-null before the next line; without it, the first call would
				// throw NullPointerException.
				getDAO();
				return actuacioDAO.getActuacio(codi,idioma,previ); 
			} 
			catch (DAOSysException dse) {
				// The message holds the requested code, a newline and the DAO exception's text,
				// e.g. codi "123" gives "error cercant actuacio 123 : " followed by that text.
				throw new FinderException("error cercant actuacio "+codi+" : \n"+dse);
			}
			catch (ActuacioDAOFinderException dfe) {
				// A lookup that fails at DAO level reaches the client as the same FinderException
				// type as a system error, and only the appended text tells them apart.
				throw new FinderException("error cercant actuacio "+codi+" : \n"+dfe);
			}
		}
    public Collection actuacionsByUO (int codiUO,String idioma) throws FinderException {
			try {
				getDAO();
				return actuacioDAO.actuacionsByUO(codiUO,idioma);
			} 
			catch (DAOSysException dse) {
				throw new FinderException("error cercant actuacions de fitxa "+codiUO+" : \n"+dse);
			}
		}
		
    public Collection actuacionsByWord (String words, String idioma, String solovigor) throws FinderException {
			try {
				getDAO();
				return actuacioDAO.actuacionsByWord(words,idioma,solovigor);
			} 
			catch (DAOSysException dse) {
				throw new FinderException("error cercant actuacions de fitxa "+words+" : \n"+dse);
			}		
    	}
    	
    public Collection actuacionsMasVisto () throws FinderException {
			try {
				getDAO();
				return actuacioDAO.actuacionsMasVisto();
			} 
			catch (DAOSysException dse) {
				throw new FinderException("error cercant actuacions de fitxa  : \n"+dse);
			}		
    	}


    public Collection actuacionsByAvanzado (String condi, String idioma,String uo, String solovigor, String idisel) throws FinderException {
			try {
				getDAO();
				return actuacioDAO.actuacionsByAvanzado(condi,idioma,uo,solovigor,idisel);

			} 
			catch (DAOSysException dse) {
				throw new FinderException("error cercant actuacions de fitxa "+condi+" : \n"+dse);
			}		
    	}
    /**
     * Count queries return the DAO's int directly, so the result is either a number or a
     * FinderException, with no empty-collection case.
     */
    public int cuentaActuacionsByUO(int codi, String idioma) throws FinderException {
			try {
				getDAO();
				return actuacioDAO.cuentaActuacionsByUO(codi,idioma);
			} 
			catch (DAOSysException dse) {
				throw new FinderException("error contando actuacions de uo "+codi+" : \n"+dse);
			}				
	}
    public int cuentaActuacionsByFamiliaUO(int codifamilia,int coduo, String idioma) throws FinderException {
			try {
				getDAO();
				return actuacioDAO.cuentaActuacionsByFamiliaUO(codifamilia,coduo,idioma);
			} 
			catch (DAOSysException dse) {
				throw new FinderException("error contando actuacions de familia "+codifamilia+" uo "+coduo+" : \n"+dse);
			}				
	}
	
    public Collection actuacionsByUORSS(int codiUO,String idioma) throws FinderException {
			try {
				getDAO();
				return actuacioDAO.actuacionsByUORSS(codiUO,idioma);
			} 
			catch (DAOSysException dse) {
				throw new FinderException("error cercant actuacions de fitxa "+codiUO+" : \n"+dse);
			}
		}					

	public Collection actuacionsByMateria(int codiMateria, String idioma) throws FinderException {
		try {
				getDAO();
				return actuacioDAO.actuacionsByMateria(codiMateria,idioma);
			} 
			catch (DAOSysException dse) {
				throw new FinderException("error cercant actuacions de fitxa "+codiMateria+" : \n"+dse);
			}
	}	
	
	public int numeroActuacionsByMateria (int materia, String idioma) throws FinderException {
			try {
				getDAO();
				return actuacioDAO.numeroActuacionsByMateria(materia,idioma);
			} 
			catch (DAOSysException dse) {
				throw new FinderException("error cercant actuacions per materia "+materia+" : \n"+dse);
			}
		}				
		
	public Collection actuacionsByFamilia(int codiFamilia, String idioma) throws FinderException {
		try {
				getDAO();
				return actuacioDAO.actuacionsByFamilia(codiFamilia,idioma);
			} 
			catch (DAOSysException dse) {
				throw new FinderException("error cercant actuacions de fitxa "+codiFamilia+" : \n"+dse);
			}
	}
	
	public Collection actuacionsByFamiliaUO(int codiFamilia,int coduo, String idioma) throws FinderException {
			try {
				getDAO();
				return actuacioDAO.actuacionsByFamiliaUO(codiFamilia,coduo,idioma);
			} 
			catch (DAOSysException dse) {
				throw new FinderException("error cercant actuacions de familiaUO "+codiFamilia+" / "+coduo+" : \n"+dse);
			}				
	}


	public Collection actuacionsByFamiliaMat(int codiFamilia,int codiMateria, String idioma) throws FinderException {
			try {
				getDAO();
				return actuacioDAO.actuacionsByFamiliaMat(codiFamilia,codiMateria,idioma);
			} 
			catch (DAOSysException dse) {
				throw new FinderException("error cercant actuacions de familiaUO "+codiFamilia+" / "+codiMateria+" : \n"+dse);
			}				
	}

	public Collection annexesByActuacio (String id, int idioma) throws javax.ejb.FinderException {
			try {
				getDAO();
				return actuacioDAO.annexesByActuacio(id,idioma);
			} 
			catch (DAOSysException dse) {
				throw new FinderException("error cercant annexes per actuaci\ufffd "+id+" : \n"+dse);
			}
		}
			
		//Obtencio del DAO
		private ActuacioDAO getDAO() throws DAOSysException {
			// A DAO already set through setActuacioDAO is kept, and the factory runs only when the
			// field is null.
			if ( actuacioDAO == null )
				actuacioDAO =  ActuacioDAOFactory.getDAO();
						
			return actuacioDAO;
			
		}

		/**
		 * Returns the field as it is, which is null until the first business call or a setter
		 * call.
		 */
		public ActuacioDAO getActuacioDAO() {
			return actuacioDAO;
		}

		/**
		 * Replaces the DAO used by all later calls, and passing null makes the next call build a
		 * fresh one through ActuacioDAOFactory.
		 */
		public void setActuacioDAO(ActuacioDAO actuacioDAO) {
			this.actuacioDAO = actuacioDAO;
		}

}
