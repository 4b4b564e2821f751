/*
 * Stand-in for the press office: releases bean reading pid_comuni, their texts (pid_tracom, language
 * index of es.bralera.util.Constants, falling back to 0) and annexes (pid_annexe, tipus IMG, DOC, SON,
 * VOTROS). Days are dd/mm/yyyy strings.
 */
package es.bralera.pidip.comunicat.ejb;

import es.bralera.pidip.comunicat.model.AnnexeModel;
import es.bralera.pidip.comunicat.model.ComunicatModel;
import es.bralera.sac.util.JNDINames;
import es.bralera.util.BasicBean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.ejb.EJBException;
import javax.naming.InitialContext;
import javax.sql.DataSource;

public class ComunicatEJB extends BasicBean {

	private static final String SEL = "select c.codi, c.data, coalesce(t.titul, d.titul), coalesce(t.descri, d.descri), "
		+ has("IMG") + ", " + has("DOC") + ", " + has("SON") + ", " + has("VOTROS") + " from pid_comuni c"
		+ " left join pid_tracom t on t.codi = c.codi and t.idioma = ? left join pid_tracom d on d.codi = c.codi and d.idioma = 0 where ";

	private interface Row {
		Object map(ResultSet rs) throws SQLException;
	}

	private static String has(String tipus) {
		return "(select count(*) from pid_annexe a where a.comunicat = c.codi and a.tipus = '" + tipus + "')";
	}

	/** Releases of a folder in a year (yyyy), newest first. */
	public Collection getDiscursos(int idioma, String any, int carpeta) {
		return query(SEL + "c.carpeta = ? and to_char(c.data, 'yyyy') = ? order by c.data desc", this::comunicat, idioma, carpeta, any);
	}

	public int numAnnexes(String tipus, int comunicat) {
		return (Integer) query("select count(*) from pid_annexe where comunicat = ? and tipus = ?", rs -> rs.getInt(1), comunicat, tipus).get(0);
	}

	public ComunicatModel getDetails(int codi, int idioma) {
		List l = query(SEL + "c.codi = ?", this::comunicat, idioma, codi);
		return l.isEmpty() ? null : (ComunicatModel) l.get(0);
	}

	public Collection getAnnexe(int codiComunicat, String tipusAnnex) {
		return query("select codi, arxiu, descar, nomarx from pid_annexe where comunicat = ? and tipus = ? order by codi", rs -> {
			AnnexeModel a = new AnnexeModel();
			a.setCodi(rs.getInt(1));
			a.setArxiu(rs.getString(2));
			a.setDescar(rs.getString(3));
			a.setNomarx(rs.getString(4));
			return a;
		}, codiComunicat, tipusAnnex);
	}

	/** Ordinary council meetings (consell 'O') held between the two days, both included. */
	public Collection getConsellsOrdinaris(Date inici, Date fi, int idioma) {
		return consells("O", inici, fi, idioma);
	}

	/** Extraordinary council meetings (consell 'E') held between the two days, both included. */
	public Collection getConsellsExtraordinaris(Date inici, Date fi, int idioma) {
		return consells("E", inici, fi, idioma);
	}

	public Collection forDay(String data, int carpeta, int tipus, int idioma) {
		return query(SEL + "to_char(c.data, 'dd/mm/yyyy') = ? and c.carpeta = ? and c.tipus = ? order by c.data", this::comunicat, idioma, data, carpeta, tipus);
	}

	public Collection forDay(String data, int carpeta, int idioma) {
		return query(SEL + "to_char(c.data, 'dd/mm/yyyy') = ? and c.carpeta = ? order by c.data", this::comunicat, idioma, data, carpeta);
	}

	private Collection consells(String consell, Date inici, Date fi, int idioma) {
		return query(SEL + "c.consell = ? and trunc(c.data) between trunc(cast(? as timestamp)) and trunc(cast(? as timestamp))"
			+ " order by c.data", this::comunicat, idioma, consell, new Timestamp(inici.getTime()), new Timestamp(fi.getTime()));
	}

	private ComunicatModel comunicat(ResultSet rs) throws SQLException {
		ComunicatModel m = new ComunicatModel();
		m.setCodi(rs.getInt(1));
		m.setData(rs.getTimestamp(2));
		m.setTitul(rs.getString(3));
		m.setDescri(rs.getString(4));
		m.setImg(rs.getInt(5) > 0);
		m.setDoc(rs.getInt(6) > 0);
		m.setSon(rs.getInt(7) > 0);
		m.setVotros(rs.getInt(8) > 0);
		return m;
	}

	private List query(String sql, Row row, Object... args) {
		try (Connection c = ((DataSource) new InitialContext().lookup(JNDINames.SAC_DATASOURCE)).getConnection();
				PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
			List l = new ArrayList();
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) l.add(row.map(rs));
			}
			return l;
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}
}
