/* Stand-in for the file store: files bean reading fit_fitxer ("" and 0 for an unknown file). */
package es.bralera.fitxer.ejb;

import es.bralera.sac.util.JNDINames;
import es.bralera.util.BasicBean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.ejb.EJBException;
import javax.naming.InitialContext;
import javax.sql.DataSource;

public class FitxerEJB extends BasicBean {

	public String getMime(int codi) {
		Object v = value("select mime from fit_fitxer where codi = ?", codi);
		return v == null ? "" : (String) v;
	}

	/** Size in bytes. */
	public int getPes(int codi) {
		Object v = value("select pes from fit_fitxer where codi = ?", codi);
		return v == null ? 0 : ((Number) v).intValue();
	}

	private Object value(String sql, int codi) {
		try (Connection c = ((DataSource) new InitialContext().lookup(JNDINames.SAC_DATASOURCE)).getConnection();
				PreparedStatement ps = c.prepareStatement(sql)) {
			ps.setInt(1, codi);
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() ? rs.getObject(1) : null;
			}
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}
}
