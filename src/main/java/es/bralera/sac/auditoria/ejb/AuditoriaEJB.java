/*
 * Session bean behind the audit interface. logAuditoria copies its four arguments into an Evento
 * and looks up the logger facade home through JNDI on every call. It then creates a facade from
 * that home and hands the event to logEvento.
 */
package es.bralera.sac.auditoria.ejb;

import es.bralera.audita.modelInterfaz.Evento;
import es.bralera.audita.persistence.intf.LoggerEventoFacade;
import es.bralera.audita.persistence.intf.LoggerEventoFacadeHome;
import es.bralera.util.BasicBean;

import javax.ejb.FinderException;
import javax.ejb.SessionBean;
import javax.naming.InitialContext;

public class AuditoriaEJB extends BasicBean implements SessionBean
{

   public void logAuditoria(String tipoEvento,String modelo,
            int version,String idioma)
  throws FinderException
{
        try {
            Evento evento= new Evento();
            evento.setTipo(tipoEvento);
            evento.setModeloTramite(modelo);
            evento.setVersionTramite(version);
            evento.setIdioma(idioma);
            InitialContext initialContext = new InitialContext();
            LoggerEventoFacadeHome homeLogger = (LoggerEventoFacadeHome) initialContext.lookup("es.bralera.audita.persistence.LoggerEventoFacade");
            initialContext.close();
            LoggerEventoFacade logger = homeLogger.create();
            logger.logEvento(evento);

        } catch (Exception ex) {
            System.out.println( ex.toString());
         // Any failure in the lookup, create or logEvento call lands here. Its text goes only to
         // standard output, and the caller gets a FinderException naming the event type and model
         // but not the cause.
         throw new FinderException("error auditant acc\ufffds a servei tipus: "+tipoEvento+ " modelo "+ modelo+" : \n");
        }

  }

}
