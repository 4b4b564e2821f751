/*
 * Remote interface of the audit session bean: logAuditoria records an event type against a model,
 * version and language.
 */
package es.bralera.sac.auditoria.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.ejb.FinderException;

public interface Auditoria extends EJBObject
{
  public void logAuditoria(String tipoEvento,String modelo,
            int version,String idioma)
      throws RemoteException,FinderException;
}
