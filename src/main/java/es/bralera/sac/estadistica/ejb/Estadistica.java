/*
 * Remote client view of the statistics session bean, taking access data with a query string.
 */
package es.bralera.sac.estadistica.ejb;

import es.bralera.sac.estadistica.model.EstadisticaSac;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface Estadistica extends EJBObject {
	public void addAcces(EstadisticaSac dades, String consulta) throws RemoteException;
}
