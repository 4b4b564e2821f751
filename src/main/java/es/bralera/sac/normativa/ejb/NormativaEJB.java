/*
 * Session bean behind the Normativa remote interface. Each business method first ensures a DAO
 * exists through getDAO, then passes its arguments straight to the same-named DAO method and
 * returns that result. DAOSysException is turned into a FinderException whose message holds the
 * searched code and the cause's text. The two normatives lookups convert
 * NormativaDAOFinderException the same way. The DAO is created once per bean instance and then
 * reused.
 */
package es.bralera.sac.normativa.ejb;

import es.bralera.sac.normativa.dao.NormativaDAO;
import es.bralera.sac.normativa.dao.NormativaDAOFactory;
import es.bralera.sac.normativa.model.DadesNormativaModel;
import es.bralera.util.BasicBean;

import java.util.Collection;

import javax.ejb.SessionBean;

public class NormativaEJB extends BasicBean implements SessionBean {

 /**
  * Marked transient, so the field is not kept when the bean is serialized; getDAO rebuilds it
  * whenever it is null.
  */
 private transient NormativaDAO normativaDAO=null;


 public Collection normativesByActuacio(String codiActuacio,  String idioma) throws javax.ejb.FinderException {
  try {
	 getDAO();
	 return normativaDAO.normativesByActuacio(codiActuacio, idioma);
        } catch (es.bralera.util.exceptions.DAOSysException dse) {
	  // Only the cause's text goes into the message; the original exception is not attached as the
	  // cause.
	  throw new javax.ejb.FinderException("error cercant normatives per actuacio " + codiActuacio + " : \n" + dse);
	}catch ( es.bralera.sac.normativa.exceptions.NormativaDAOFinderException e) {
	  throw new javax.ejb.FinderException("error cercant normatives per actuacio " + codiActuacio + " : \n" + e);
	}
 }

 public Collection normativesByUO(String codiUO,  String idioma, String any) throws javax.ejb.FinderException {
  try {
	 getDAO();
	 return normativaDAO.normativesByUO(codiUO, idioma, any);
        } catch (es.bralera.util.exceptions.DAOSysException dse) {
	  throw new javax.ejb.FinderException("error cercant normatives per unitat org\ufffdnica " + codiUO + " : \n" + dse);
	}catch ( es.bralera.sac.normativa.exceptions.NormativaDAOFinderException e) {
	  throw new javax.ejb.FinderException("error cercant normatives per unitat org\ufffdnica " + codiUO + " : \n" + e);
	}
 }

 public DadesNormativaModel  getDadesNormativa(String codi, String idioma) throws javax.ejb.FinderException, es.bralera.sac.normativa.exceptions.NormativaDAOFinderException {

	// NormativaDAOFinderException is not caught here and reaches the caller unchanged, which is
	// why this method declares it.
	try{getDAO(); return normativaDAO.getDadesNormativa(codi, idioma);
	 } catch (es.bralera.util.exceptions.DAOSysException dse) {
	 throw new javax.ejb.FinderException("error cercant dades normativa  " + codi + " : \n" + dse);
	 }
 }
 public Collection annexeByNormativa(String codi, String idioma) throws javax.ejb.FinderException {
	 try{getDAO();return normativaDAO.annexeByNormativa(codi, idioma);
	}catch (es.bralera.util.exceptions.DAOSysException dse) {
	 throw new javax.ejb.FinderException("error cercant annexes normativa  " + codi + " : \n" + dse);
	}

 }

 /**
  * Creates the DAO on first use and keeps it in the field. A factory failure surfaces as
  * DAOSysException, which every caller wraps in FinderException.
  */
 private void getDAO() throws es.bralera.util.exceptions.DAOSysException{
   if(normativaDAO==null) {
         normativaDAO= NormativaDAOFactory.getDAO();
   }
 }




}
