/* Stand-in for the official bulletin: bean returning the latest bulletin of boi_butlle. */
package es.bralera.boib.bocaib.ejb;

import es.bralera.boib.bocaib.model.BoibModel;
import es.bralera.sac.util.JNDINames;
import es.bralera.util.BasicBean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.ejb.EJBException;
import javax.naming.InitialContext;
import javax.sql.DataSource;

public class BoibSessionEJB extends BasicBean {

	/** Number and date of the bulletin with the latest date (then highest number), or null. */
	public BoibModel findLast() {
		try (Connection c = ((DataSource) new InitialContext().lookup(JNDINames.SAC_DATASOURCE)).getConnection();
				PreparedStatement ps = c.prepareStatement("select numero, data from boi_butlle order by data desc, numero desc fetch first 1 rows only");
				ResultSet rs = ps.executeQuery()) {
			if (!rs.next()) return null;
			BoibModel m = new BoibModel();
			m.setNumero(rs.getInt(1));
			m.setData(rs.getTimestamp(2));
			return m;
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}
}
