/* Stand-in for the file store: remote interface of its files bean (es.bralera.fitxer.FitxerBean). */
package es.bralera.fitxer.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface Fitxer extends EJBObject {
	String getMime(int codi) throws RemoteException;
	int getPes(int codi) throws RemoteException;
}
