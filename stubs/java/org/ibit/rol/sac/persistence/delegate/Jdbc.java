/* Stand-in for the back office (org.ibit.rol.sac): the delegates' shared access to their rol_* tables through the DataSource java:/comp/env/jdbc/SacDS. */
package org.ibit.rol.sac.persistence.delegate;

import es.bralera.sac.util.JNDINames;

import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.naming.InitialContext;
import javax.sql.DataSource;

public final class Jdbc {

	private Jdbc() {}

	/** The rows of a query with bound parameters, each as its column values (BLOBs as byte[]). */
	public static List<Object[]> query(String sql, Object... params) throws Exception {
		try (Connection con = connection(); PreparedStatement ps = prepare(con, sql, params); ResultSet rs = ps.executeQuery()) {
			List<Object[]> rows = new ArrayList<Object[]>();
			int n = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				Object[] row = new Object[n];
				for (int i = 0; i < n; i++) {
					row[i] = rs.getObject(i + 1);
					if (row[i] instanceof Blob) row[i] = rs.getBytes(i + 1);
				}
				rows.add(row);
			}
			return rows;
		}
	}

	/** Runs an update with bound parameters; returns the number of rows changed. */
	public static int update(String sql, Object... params) throws Exception {
		try (Connection con = connection(); PreparedStatement ps = prepare(con, sql, params)) {
			return ps.executeUpdate();
		}
	}

	/** A numeric column as int, null as 0. */
	static int num(Object value) {
		return value == null ? 0 : ((Number) value).intValue();
	}

	private static Connection connection() throws Exception {
		return ((DataSource) new InitialContext().lookup(JNDINames.SAC_DATASOURCE)).getConnection();
	}

	private static PreparedStatement prepare(Connection con, String sql, Object[] params) throws SQLException {
		PreparedStatement ps = con.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) ps.setObject(i + 1, params[i]);
		return ps;
	}
}
