/*
 * Stand-in for the bulletin search: searches the bulletin entries (boi_regist, dated by boi_butlle)
 * by text (case-insensitive contains), number, date, page and record ranges (bounds included),
 * section, apartat and subapartat. ordenacio is "numero", "data", "registre" or "pagina", optionally
 * followed by " desc" (default: by record, so registreIni is the first record of a page);
 * resultatsPerPagina limits the page.
 */
package es.bralera.lucboib.delegate;

import es.bralera.boib.bocaib.model.BoibModel;
import es.bralera.lucboib.logic.BoibIndexSearcher;
import es.bralera.lucboib.logic.BoibResultManager;
import es.bralera.lucboib.logic.BoibSearchParameterBean;
import es.bralera.sac.util.JNDINames;
import es.bralera.util.dao.DAO;
import es.bralera.util.exceptions.DAOSysException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class BoibIndexSearcherDelegate extends DAO implements BoibIndexSearcher {

	private static final Map<String, String> ORDRE = Map.of("numero", "r.numero", "data", "b.data", "registre", "r.registre", "pagina", "r.pagina");

	public BoibIndexSearcherDelegate() throws DAOSysException {
		super(JNDINames.SAC_DATASOURCE);
	}

	public BoibResultManager search(BoibSearchParameterBean p) {
		StringBuilder sql = new StringBuilder("select r.numero, b.data, r.registre, r.seccio, r.apartat, r.subapartat, r.texte, r.pagina,"
			+ " count(*) over () from boi_regist r join boi_butlle b on b.numero = r.numero where 1 = 1");
		List args = new ArrayList();
		cond(sql, args, " and upper(r.texte) like ?", p.getText() == null ? null : "%" + p.getText().toUpperCase() + "%");
		cond(sql, args, " and r.numero >= ?", p.getNumeroIni());
		cond(sql, args, " and r.numero <= ?", p.getNumeroFin());
		cond(sql, args, " and b.data >= ?", p.getDataIni());
		cond(sql, args, " and b.data <= ?", p.getDataFin());
		cond(sql, args, " and r.pagina >= ?", p.getPaginaIni());
		cond(sql, args, " and r.pagina <= ?", p.getPaginaFin());
		cond(sql, args, " and r.registre >= ?", p.getRegistreIni());
		cond(sql, args, " and r.registre <= ?", p.getRegistreFin());
		cond(sql, args, " and r.seccio = ?", p.getSeccio());
		cond(sql, args, " and r.apartat = ?", p.getApartat());
		cond(sql, args, " and r.subapartat = ?", p.getSubapartat());
		String[] o = String.valueOf(p.getOrdenacio()).trim().toLowerCase().split("\\s+");
		sql.append(" order by ").append(ORDRE.getOrDefault(o[0], "r.registre"))
			.append(o.length > 1 && o[1].equals("desc") ? " desc" : "").append(", r.registre fetch first ? rows only");
		args.add(p.getResultatsPerPagina() == null ? Integer.MAX_VALUE : p.getResultatsPerPagina().intValue());

		BoibResultManager result = new BoibResultManager();
		List hits = new ArrayList();
		try (Connection c = getDBConnection(); PreparedStatement ps = c.prepareStatement(sql.toString())) {
			for (int i = 0; i < args.size(); i++) ps.setObject(i + 1, args.get(i));
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					hits.add(entry(rs));
					result.setTotal(rs.getInt(9));
				}
			}
		} catch (SQLException e) {
			throw new DAOSysException("SQLException searching the bulletin: " + e);
		}
		result.setResultats(hits);
		return result;
	}

	private static void cond(StringBuilder sql, List args, String cond, Object value) {
		if (value == null) return;
		sql.append(cond);
		args.add(value instanceof Date ? new Timestamp(((Date) value).getTime()) : value);
	}

	private BoibModel entry(ResultSet rs) throws SQLException {
		BoibModel m = new BoibModel();
		m.setNumero(rs.getInt(1));
		m.setData(rs.getTimestamp(2));
		m.setRegistre(rs.getInt(3));
		m.setSeccio(rs.getString(4));
		m.setApartat(rs.getString(5));
		m.setSubapartat(rs.getString(6));
		m.setText(rs.getString(7));
		short pagina = rs.getShort(8);
		m.setPagina(rs.wasNull() ? null : pagina);
		return m;
	}
}
