/*
 * Home interface whose create call returns the remote Estadistica bean to clients.
 */
package es.bralera.sac.estadistica.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface EstadisticaHome extends EJBHome {
	public Estadistica create() throws CreateException, RemoteException;
}
