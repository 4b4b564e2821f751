/*
 * Home interface whose create() gives clients an Actuacio remote reference to the query bean.
 */
package es.bralera.sac.actuacio.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ActuacioHome 
extends EJBHome {
	public Actuacio create()
		throws
		CreateException,
		RemoteException;
}
