/*
 * Home interface whose create returns a Normativa remote reference to clients.
 */
package es.bralera.sac.normativa.ejb;

import javax.ejb.EJBHome;

public interface NormativaHome extends EJBHome {

    Normativa create() throws javax.ejb.CreateException, java.rmi.RemoteException;

}
