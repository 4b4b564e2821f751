/* Stand-in for the audit log: remote interface of its logger bean (es.bralera.audita.persistence.LoggerEventoFacade). */
package es.bralera.audita.persistence.intf;

import es.bralera.audita.modelInterfaz.Evento;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface LoggerEventoFacade extends EJBObject {
	void logEvento(Evento evento) throws RemoteException;
}
