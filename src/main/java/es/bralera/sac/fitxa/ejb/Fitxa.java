/*
 * Remote view of the fitxa session bean. Clients fetch a fitxa, its annexes, its date string, or
 * the fitxes of an organic unit by code and language. Transport failures surface as
 * RemoteException and lookup failures as FinderException.
 */
package es.bralera.sac.fitxa.ejb;

import es.bralera.sac.fitxa.model.FitxaModel;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;
import javax.ejb.FinderException;

/**
 *  Remote Interface for Fitxa bean.
 *
 */
public interface Fitxa extends EJBObject {

	public FitxaModel getFitxa(int codiFitxa, int idioma) throws RemoteException, FinderException ;
	public Collection annexeByFitxa(int codiFitxa, int idioma) throws FinderException , RemoteException;
	public String getData(int codiFitxa) throws FinderException , RemoteException;
  public Collection fitxaByUnitatOrganica(String codiUO,  int idioma, int ordre) throws FinderException , RemoteException;
}
