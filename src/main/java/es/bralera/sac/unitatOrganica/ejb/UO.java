/*
 * Remote interface for the organic unit bean, matching UODAO method for method. Every method
 * reports failures as FinderException. For getDetails and getParent the bean uses the
 * ObjectNotFoundException subclass when the unit is not found. This lets callers tell not-found
 * apart from system errors.
 */
package es.bralera.sac.unitatOrganica.ejb;

import es.bralera.sac.unitatOrganica.model.UOMinModel;
import es.bralera.sac.unitatOrganica.model.UOModel;

import java.util.Collection;

import javax.ejb.EJBObject;

public interface UO extends EJBObject {


  String getCodiGovernIlles() throws java.rmi.RemoteException, javax.ejb.FinderException;

  Collection unitatsOrganiquesFilles(String pare, String criteri, String idioma) throws java.rmi.RemoteException, javax.ejb.FinderException;

  UOModel getDetails(String codi, String idioma) throws java.rmi.RemoteException, javax.ejb.FinderException;

  Collection centres(String codi, String idioma) throws java.rmi.RemoteException, javax.ejb.FinderException;

	UOMinModel getParent(String codi, String idioma) throws java.rmi.RemoteException, javax.ejb.FinderException;

	/**
	 * Returns the raw logo bytes. Its FinderException can only come from the bean failing to
	 * obtain the DAO.
	 */
	byte[] getLogo(String coduo, String logo) throws java.rmi.RemoteException, javax.ejb.FinderException;

	Collection getUoByMateria(String pare, String materia, String idioma) throws java.rmi.RemoteException, javax.ejb.FinderException;

    boolean isMateriaInUo(String codi, String materia) throws java.rmi.RemoteException, javax.ejb.FinderException;
}
