/* Stand-in for the audit log: logger bean inserting each event, with the time, into aud_evento. */
package es.bralera.audita.persistence;

import es.bralera.audita.modelInterfaz.Evento;
import es.bralera.sac.util.JNDINames;
import es.bralera.util.BasicBean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.Date;

import javax.ejb.EJBException;
import javax.naming.InitialContext;
import javax.sql.DataSource;

public class LoggerEventoFacadeEJB extends BasicBean {

	public void logEvento(Evento evento) {
		evento.setFecha(new Date());
		try (Connection c = ((DataSource) new InitialContext().lookup(JNDINames.SAC_DATASOURCE)).getConnection();
				PreparedStatement ps = c.prepareStatement("insert into aud_evento (fecha, tipo, modelo_tramite, version_tramite, idioma) values (?, ?, ?, ?, ?)")) {
			ps.setTimestamp(1, new Timestamp(evento.getFecha().getTime()));
			ps.setString(2, evento.getTipo());
			ps.setString(3, evento.getModeloTramite());
			ps.setInt(4, evento.getVersionTramite());
			ps.setString(5, evento.getIdioma());
			ps.executeUpdate();
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}
}
