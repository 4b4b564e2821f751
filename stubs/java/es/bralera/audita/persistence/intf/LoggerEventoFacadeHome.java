/* Stand-in for the audit log: home of its logger bean (es.bralera.audita.persistence.LoggerEventoFacade). */
package es.bralera.audita.persistence.intf;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface LoggerEventoFacadeHome extends EJBHome {
	LoggerEventoFacade create() throws CreateException, RemoteException;
}
