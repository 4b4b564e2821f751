/*
 * Calls logAuditoria on the deployed Auditoria bean, then reads aud_evento straight from the
 * application's DataSource to check that the type, procedure model, version and language arrive in
 * their columns and that the date column is filled.
 */
package es.bralera.sac.auditoria;

import static org.junit.Assert.*;

import es.bralera.sac.Servidor;
import es.bralera.sac.auditoria.ejb.AuditoriaHome;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.sql.DataSource;

import org.junit.Test;

public class AuditoriaBeanTest extends Servidor {

	@Test
	public void auditoria() throws Exception {
		((AuditoriaHome) lookup("es.bralera.sac.AuditoriaBean")).create().logAuditoria("ACCES", "TR-1", 3, "es");
		try (Connection c = ((DataSource) lookup("openejb:Resource/jdbc/SacDS")).getConnection();
				ResultSet r = c.createStatement().executeQuery("select tipo, modelo_tramite, version_tramite, idioma, fecha from aud_evento")) {
			// Only the first row is read and checked.
			assertTrue(r.next());
			assertEquals("ACCES TR-1 3 es", r.getString(1) + " " + r.getString(2) + " " + r.getInt(3) + " " + r.getString(4));
			assertNotNull(r.getTimestamp(5));
		}
	}
}
