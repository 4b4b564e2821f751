/*
 * Home interface whose create call yields the Auditoria remote used to log audit events.
 */
package es.bralera.sac.auditoria.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface AuditoriaHome extends EJBHome
{
  public Auditoria create()
      throws CreateException,RemoteException;
}
