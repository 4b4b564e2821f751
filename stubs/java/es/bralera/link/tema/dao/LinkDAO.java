/*
 * Stand-in for the link manager: reads links (lnk_link), their texts (lnk_tralin, falling back to
 * "ca"), documents (lnk_doclin) and subjects (lnk_matlin). Lists are paged: inicial is the
 * 1-based position of the first link (0 also means the first), tamany the page size.
 */
package es.bralera.link.tema.dao;

import es.bralera.link.tema.model.LinkModel;
import es.bralera.sac.actuacio.model.DocumentModel;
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

public class LinkDAO extends DAO {

	private static final String SEL = "select l.codi, l.url, l.dataact, l.coduo, l.icono, l.imatge, coalesce(t.nom, d.nom),"
		+ " coalesce(t.descabr, d.descabr), coalesce(t.descri, d.descri) from lnk_link l"
		+ " left join lnk_tralin t on t.codi = l.codi and t.idioma = ? left join lnk_tralin d on d.codi = l.codi and d.idioma = 'ca' where ";

	private interface Row {
		Object map(ResultSet rs) throws SQLException;
	}

	public LinkDAO() throws DAOSysException {
		super(JNDINames.SAC_DATASOURCE);
	}

	/** Links of a section and unit with that validation: in their order, or newest first (rss). */
	public List byUO(int seccio, int coduo, int inicial, int tamany, String idioma, int valida, boolean rss) {
		return links("l.seccio = ? and l.coduo = ? and l.valida = ? order by "
			+ (rss ? "l.dataact desc, l.codi desc" : "l.orden, l.codi"), inicial, tamany, idioma, seccio, coduo, valida);
	}

	/** Links of a section across all units. */
	public List bySeccio(int seccio, int inicial, int tamany, String idioma, int valida) {
		return links("l.seccio = ? and l.valida = ? order by l.orden, l.codi", inicial, tamany, idioma, seccio, valida);
	}

	/** Links of a subject changed since desde, newest first. */
	public List byMateria(int materia, int inicial, int tamany, String idioma, int valida, Date desde) {
		return links("l.codi in (select m.link from lnk_matlin m where m.materia = ?) and l.valida = ? and l.dataact >= ?"
			+ " order by l.dataact desc, l.codi desc", inicial, tamany, idioma, materia, valida, desde);
	}

	/** One link with its documents, or null; a preview (previ "s") shows it whatever its validation. */
	public LinkModel get(int codi, String idioma, int valida, String previ) {
		List l = links("l.codi = ? and (? = 'S' or l.valida = ?)", 1, 1, idioma, codi, String.valueOf(previ).toUpperCase(), valida);
		if (l.isEmpty()) return null;
		LinkModel m = (LinkModel) l.get(0);
		m.setDocuments(query("select titol, descripcio, arxiu from lnk_doclin where link = ? order by codi", rs -> {
			DocumentModel d = new DocumentModel();
			d.setTitol(rs.getString(1));
			d.setDescripcio(rs.getString(2));
			d.setArxiu(rs.getInt(3));
			return d;
		}, codi));
		return m;
	}

	/** The link's date as dd/mm/yyyy, or null. */
	public String data(int codi) {
		List l = query("select to_char(dataact, 'dd/mm/yyyy') from lnk_link where codi = ?", rs -> rs.getString(1), codi);
		return l.isEmpty() ? null : (String) l.get(0);
	}

	private List links(String cond, int inicial, int tamany, String idioma, Object... args) {
		Object[] all = new Object[args.length + 3];
		all[0] = idioma;
		System.arraycopy(args, 0, all, 1, args.length);
		all[args.length + 1] = Math.max(inicial - 1, 0);
		all[args.length + 2] = tamany;
		return query(SEL + cond + " offset ? rows fetch next ? rows only", this::link, all);
	}

	private LinkModel link(ResultSet rs) throws SQLException {
		LinkModel m = new LinkModel();
		m.setCodi(rs.getInt(1));
		m.setUrl(rs.getString(2));
		m.setDataAct(rs.getTimestamp(3));
		m.setUo(rs.getString(4));
		m.setIcono(rs.getInt(5));
		m.setImatge(rs.getInt(6));
		m.setNom(rs.getString(7));
		m.setDescabr(rs.getString(8));
		m.setDesc(rs.getString(9));
		return m;
	}

	private List query(String sql, Row row, Object... args) {
		try (Connection c = getDBConnection(); PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++)
				ps.setObject(i + 1, args[i] instanceof Date ? new Timestamp(((Date) args[i]).getTime()) : args[i]);
			List l = new ArrayList();
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) l.add(row.map(rs));
			}
			return l;
		} catch (SQLException e) {
			throw new DAOSysException("SQLException in " + sql + ": " + e);
		}
	}
}
