/*
 * Home interface whose create hands clients a UO remote reference.
 */
package es.bralera.sac.unitatOrganica.ejb;

import javax.ejb.EJBHome;

public interface UOHome extends EJBHome {

    UO create() throws javax.ejb.CreateException, java.rmi.RemoteException;

}
