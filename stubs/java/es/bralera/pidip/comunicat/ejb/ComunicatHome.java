/* Stand-in for the press office: home of its releases bean (es.bralera.pidip.ComunicatBean). */
package es.bralera.pidip.comunicat.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ComunicatHome extends EJBHome {
	Comunicat create() throws CreateException, RemoteException;
}
