/*
 * Checks that EstBean.addAcces keeps one statistics row per unit in int_est_uo. comptador reads
 * the row count, the summed numdata and the abbreviation for unit 7, so a second access must raise
 * numdata to 2 while the row count stays 1.
 */
package es.bralera.sac.web;

import static org.junit.Assert.*;

import es.bralera.sac.Servidor;
import es.bralera.sac.estadistica.model.EstadisticaSac;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.sql.DataSource;

import org.junit.Test;

public class EstBeanTest extends Servidor {

	static String comptador() throws Exception {
		try (Connection c = ((DataSource) lookup("openejb:Resource/jdbc/SacDS")).getConnection();
				ResultSet r = c.createStatement().executeQuery("select count(*), sum(numdata), max(dep_abr) from int_est_uo where coduo = 7")) {
			r.next();
			return r.getInt(1) + " " + r.getInt(2) + " " + r.getString(3);
		}
	}

	@Test
	public void accesos() throws Exception {
		EstadisticaSac d = new EstadisticaSac();
		d.setCodi("7");
		d.setAbr("CS");
		d.setUO("Salut");
		new EstBean().addAcces(d, "UOR");
		assertEquals("1 1 CS", comptador());
		new EstBean().addAcces(d, "UOR");
		assertEquals("1 2 CS", comptador());
	}
}
