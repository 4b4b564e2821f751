/* Stand-in for the official bulletin: home of its bean (es.bralera.boib.BocaibSessionBean). */
package es.bralera.boib.bocaib.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface BoibSessionHome extends EJBHome {
	BoibSession create() throws CreateException, RemoteException;
}
