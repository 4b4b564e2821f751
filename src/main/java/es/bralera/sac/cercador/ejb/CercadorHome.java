package es.bralera.sac.cercador.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface for Enterprise Bean: Cercador
 *
 */
public interface CercadorHome
	extends EJBHome
{
	/**
	 * Returns the remote Cercador interface.
	 */
	public Cercador create() throws CreateException, RemoteException;
}
