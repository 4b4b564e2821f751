/*
 * Client for the remote Estadistica bean: the constructor looks up its home through JNDI and
 * creates an instance, and addAcces forwards one access record to it. Errors at either step are
 * printed, not rethrown. If creation failed, est stays null and addAcces only prints the resulting
 * exception.
 */
package es.bralera.sac.web;

import es.bralera.sac.estadistica.ejb.Estadistica;
import es.bralera.sac.estadistica.ejb.EstadisticaHome;
import es.bralera.sac.estadistica.model.EstadisticaSac;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

public class EstBean
{
    private Estadistica est = null;

    public EstBean()
    {
        try
        {
            Context ic = new InitialContext();
            Object o = ic.lookup("es.bralera.sac.EstadisticaBean");
            EstadisticaHome eh = (EstadisticaHome) PortableRemoteObject.narrow(o, EstadisticaHome.class);
            est = eh.create();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void addAcces(EstadisticaSac dades, String consulta)
    {
        try
        {
        	est.addAcces(dades, consulta);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
