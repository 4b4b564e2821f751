/*
 * Keeps per-day access counters in four tables, one for each consulta string: UOR, ACT, NOR and
 * FIC. addAcces picks the matching UPDATE and hands it to update, which opens a connection, calls
 * exists to look for a row with the code and today's date, calls create to insert one with counter
 * 0 if there is none, and then runs the UPDATE that adds 1. exists and create work on update's
 * connection and close only their own statements; update closes the connection. SQL errors become
 * DAOSysException carrying the SQL text.
 */
package es.bralera.sac.estadistica.dao;

import es.bralera.sac.estadistica.model.EstadisticaSac;
import es.bralera.util.dao.DAO;
import es.bralera.util.exceptions.DAOSysException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class EstadisticaDAOImpl extends DAO implements EstadisticaDAO {

	public EstadisticaDAOImpl() throws DAOSysException {
		// Hands this JNDI name, under java:comp/env, to the DAO superclass; the constructor can
		// fail with DAOSysException.
		super("java:/comp/env/jdbc/SacDS");
	}

	// -------------------------------------------------------------------------
	// PRIVATE DAO METHODS

	/**
	 * Checks whether today's row exists for the given code.
	 * @return true if the row exists in the database
	 */
	private boolean exists(Connection dbConnection, String codi,
			String consulta) throws DAOSysException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = null;

		// consulta must not be null, since equals is called on it. The four checks are separate
		// ifs, but the values differ, so at most one matches; any other consulta leaves sql null.
		if (consulta.equals("UOR")) {
			// Compares datact and sysdate as dd/mm/yyyy text, so time of day is ignored: 10:15 and
			// 23:59 on the same day give the same text and match.
			sql = " SELECT 1 "
					+ " FROM int_est_uo"
					+ " WHERE coduo = ? and to_char(datact,'dd/mm/yyyy') = to_char(sysdate,'dd/mm/yyyy')"; 
		}
		if (consulta.equals("ACT")) {
			sql = " SELECT 1 "
					+ " FROM int_est_act"
					+ " WHERE act_codi = ? and to_char(datact,'dd/mm/yyyy') = to_char(sysdate,'dd/mm/yyyy')"; 
		}
		if (consulta.equals("NOR")) {
			sql = " SELECT 1 "
					+ " FROM int_est_dis"
					+ " WHERE dis_codi = ? and to_char(datact,'dd/mm/yyyy') = to_char(sysdate,'dd/mm/yyyy')"; 
		}
		// confirmar que es codca
		if (consulta.equals("FIC")) {
			sql = " SELECT 1 "
					+ " FROM int_est_cat"
					+ " WHERE codca = ? and to_char(datact,'dd/mm/yyyy') = to_char(sysdate,'dd/mm/yyyy')"; 
		}

		// Uses the caller's connection without closing it; only rs and stmt are closed in finally.
		try {
			stmt = dbConnection.prepareStatement(sql);
			stmt.setString(1, codi);
			rs = stmt.executeQuery();
			// It just exists if its results exists.
			return rs.next();
		} catch (SQLException e) {
			throw new DAOSysException("error cercant estadistica per "+consulta+"  " + codi+"\n "+ sql+"\n "
					+ ":\n " + e);
		} finally {
			close(rs);
			close(stmt);
		}
	}

	/**
	 * Inserts today's row for the given entry with a zero counter.
	 * @param dades Dades a persistir 
	 */
	private void create(Connection dbConnection, EstadisticaSac dades,
			String consulta) throws DAOSysException {
		PreparedStatement stmt = null;
		String sql = null;

		if (consulta.equals("UOR")) {
			// The new row starts with numdata 0 and datact sysdate, so the UPDATE that runs right
			// after raises it to 1 for the day's first access.
			sql = "INSERT INTO int_est_uo (coduo, datact, dep_abr, uo_sel, numdata) VALUES  (?,sysdate,?,?,0)";
		}
		if (consulta.equals("ACT")) {
			sql = "INSERT INTO int_est_act (act_codi, datact, dep_abr, uo_sel, numdata) VALUES  (?,sysdate,?,?,0)";
		}
		if (consulta.equals("NOR")) {
			sql = "INSERT INTO int_est_dis (dis_codi, datact, dep_abr, uo_sel, numdata) VALUES  (?,sysdate,?,?,0)";
		}
		// confirmar que es codca
		if (consulta.equals("FIC")) {
			sql = "INSERT INTO int_est_cat (codca, datact, dep_abr, uo_sel, numdata) VALUES  (?,sysdate,?,?,0)";
		}

		try {
			// The three parameters are code, abbreviation and UO, in the order of the column lists
			// above.
			stmt = dbConnection.prepareStatement(sql);
			stmt.setString(1, dades.getCodi());
			stmt.setString(2, dades.getAbr());
			stmt.setString(3, dades.getUO());
			stmt.executeUpdate();
		} catch (SQLException e) {
			throw new DAOSysException("error creant estadistica per "+consulta+"  " + dades.getCodi()+ "/ uo "+ dades.getAbr() + "\n "+ sql +"\n " + ":\n" + e);
		} finally {
			close(stmt);
		}
	}

	/**
	 * Creates today's row if missing and runs the given update.
	 */
	private void update(String sql, EstadisticaSac dades, String missatge, String consulta) throws DAOSysException {

		Connection dbConnection = null;
		PreparedStatement stmt = null;

		try {
			// A single connection serves exists, create and the UPDATE.
			dbConnection = getDBConnection();

			// Makes sure today's row exists before the increment; without it the UPDATE would
			// match no row, and since its row count is not read, the access would go unrecorded
			// with no error.
			if (!exists(dbConnection, dades.getCodi(), consulta)) {
				create(dbConnection, dades, consulta);
			}

			stmt = dbConnection.prepareStatement(sql);
			// The UPDATE has one placeholder, the code; the date condition is written into the
			// SQL.
			stmt.setString(1, dades.getCodi());
			stmt.executeUpdate();
		} catch (SQLException e) {
			throw new DAOSysException("error : " +  missatge + " per "+ dades.getCodi()+"\n "+ sql +"\n " + ":\n " + e);
		} finally {
			close(stmt);
			// Closes the connection opened here, which exists and create left open for this step.
			close(dbConnection);
		}
	}

	/**
	 * Increments today's access counter for the given entry.
	 */
	public void addAcces(EstadisticaSac dades, String consulta)
			throws DAOSysException {
		String sentencia = null;
		// Uses the same four consulta values and tables as exists and create; the three must stay
		// in step, because this UPDATE targets the row create inserts.
		if (consulta.equals("UOR")) {
			sentencia = "update int_est_uo set numdata = numdata + 1  where coduo = ? and to_char(datact,'dd/mm/yyyy') = to_char(sysdate,'dd/mm/yyyy')";
		}
		if (consulta.equals("ACT")) {
			sentencia = "update int_est_act set numdata = numdata + 1  where act_codi = ? and to_char(datact,'dd/mm/yyyy') = to_char(sysdate,'dd/mm/yyyy')";
		}
		if (consulta.equals("NOR")) {
			sentencia = "update int_est_dis set numdata = numdata + 1  where dis_codi = ? and to_char(datact,'dd/mm/yyyy') = to_char(sysdate,'dd/mm/yyyy')";
		}
		// confirmar que es codca
		if (consulta.equals("FIC")) {
			sentencia = "update int_est_cat set numdata = numdata + 1  where codca = ? and to_char(datact,'dd/mm/yyyy') = to_char(sysdate,'dd/mm/yyyy')";
		}
		// missatge labels the error text if any SQL step fails.
		update(sentencia, dades, "incrementant accessos", consulta);
	}
}
