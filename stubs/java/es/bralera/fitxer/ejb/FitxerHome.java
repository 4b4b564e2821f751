/* Stand-in for the file store: home of its files bean (es.bralera.fitxer.FitxerBean). */
package es.bralera.fitxer.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface FitxerHome extends EJBHome {
	Fitxer create() throws CreateException, RemoteException;
}
