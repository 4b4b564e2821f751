/* Stand-in for the official bulletin: remote interface of its bean (es.bralera.boib.BocaibSessionBean). */
package es.bralera.boib.bocaib.ejb;

import es.bralera.boib.bocaib.model.BoibModel;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface BoibSession extends EJBObject {
	BoibModel findLast() throws RemoteException;
}
