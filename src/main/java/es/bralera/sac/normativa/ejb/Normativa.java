/*
 * Remote client view of the regulation lookup bean. Every method takes an idioma code and reports
 * lookup failures as FinderException and transport failures as RemoteException.
 */
package es.bralera.sac.normativa.ejb;

import es.bralera.sac.normativa.model.DadesNormativaModel;

import java.util.Collection;

import javax.ejb.EJBObject;

public interface Normativa extends EJBObject {

 Collection normativesByActuacio(String codiActuacio, String idioma) throws javax.ejb.FinderException, java.rmi.RemoteException;
 Collection normativesByUO(String codiUO, String idioma, String any) throws javax.ejb.FinderException, java.rmi.RemoteException;
 /**
  * Only getDadesNormativa also declares NormativaDAOFinderException, because NormativaEJB lets
  * that DAO exception pass through unwrapped.
  */
 DadesNormativaModel getDadesNormativa(String codi, String idioma) throws javax.ejb.FinderException, es.bralera.sac.normativa.exceptions.NormativaDAOFinderException, java.rmi.RemoteException;
 Collection annexeByNormativa(String codi, String idioma) throws javax.ejb.FinderException, java.rmi.RemoteException;


}
