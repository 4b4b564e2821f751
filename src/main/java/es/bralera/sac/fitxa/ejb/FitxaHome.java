package es.bralera.sac.fitxa.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface for Enterprise Bean: Fitxa
 *
 */
public interface FitxaHome extends EJBHome {
	/**
	 * No arguments, because ejbCreate does no setup.
	 */
	public Fitxa create() throws CreateException, RemoteException;
}
