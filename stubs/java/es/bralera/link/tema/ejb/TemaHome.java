/* Stand-in for the link manager: home of its links bean (es.bralera.link.TemaBean). */
package es.bralera.link.tema.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface TemaHome extends EJBHome {
	Tema create() throws CreateException, RemoteException;
}
