/*
 * Base for the data access classes: the constructor looks up a DataSource by JNDI name once,
 * subclasses borrow connections from it, and the helpers close JDBC objects quietly, replace nulls
 * with defaults and read a CLOB as a String.
 */
package es.bralera.util.dao;

import es.bralera.util.exceptions.DAOSysException;

import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Base of the DAOs: holds the DataSource found under the JNDI name given to the constructor.
 */
public abstract class DAO {

    private DataSource ds;

    /**
     * The lookup runs only here; a NamingException becomes a DAOSysException naming the JNDI name,
     * so no DAO object exists without a DataSource.
     */
    protected DAO(String jndiName) throws DAOSysException {
        try {
            ds = (DataSource) new InitialContext().lookup(jndiName);
        } catch (NamingException ne) {
            throw new DAOSysException("NamingException while looking up DataSource " + jndiName + " :\n" + ne);
        }
    }

    protected Connection getDBConnection() throws SQLException {
        // Each call asks the DataSource for a connection, which the caller must release through
        // close(Connection).
        return ds.getConnection();
    }

    // The close methods ignore null and swallow SQLException, since they run in finally blocks.
    protected void close(ResultSet rs) {
        try {
            if (rs != null) rs.close();
        } catch (SQLException e) {
        }
    }

    protected void close(PreparedStatement stmt) {
        try {
            if (stmt != null) stmt.close();
        } catch (SQLException e) {
        }
    }

    protected void close(Connection con) {
        try {
            if (con != null) con.close();
        } catch (SQLException e) {
        }
    }

    /**
     * Turns a null column into the empty string, so callers can concatenate or compare it without
     * a null check.
     */
    protected String nvl(String value) {
        return value == null ? "" : value;
    }

    protected String nvl(String value, String def) {
        return value == null ? def : value;
    }

    protected String convertClobToString(Clob clob) throws SQLException {
        // CLOB positions start at 1, so reading from 1 for length characters returns the whole
        // value; a null CLOB gives null.
        return clob == null ? null : clob.getSubString(1, (int) clob.length());
    }
}
