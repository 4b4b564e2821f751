/*
 * Reads content records (fitxes) and their attachments from the SacDS data source over plain JDBC.
 * Each public method builds its SQL text, choosing language columns by appending the suffix that
 * sufixos holds for idioma. It then binds the key as the only parameter and maps rows through
 * getFitxaModel or getAnnexeModel. Every query selects each localized column next to its base
 * column, aliased with _defecte, so that both can be passed to nvl. SQLExceptions are wrapped in
 * DAOSysException, and result set, statement and connection are closed in a finally block on every
 * exit.
 */
package es.bralera.sac.fitxa.dao;

import es.bralera.sac.actuacio.model.AnnexeModel;
import es.bralera.sac.fitxa.exceptions.FitxaDAOFinderException;
import es.bralera.sac.fitxa.model.FitxaModel;
import es.bralera.util.Format;
import es.bralera.util.dao.DAO;
import es.bralera.util.exceptions.DAOSysException;

import java.util.Collection;
import java.util.Vector;

public class FitxaDAOImpl extends DAO implements FitxaDAO {

    // Para cada idioma se indica el sufijo de la columnas campo .por ejemplo
    //	select titol_es ......
    private static String [] sufixos = {"", "_es", "_en", "_fr", "_de"};

    /**
     * Passes the JNDI name of the SacDS data source to the DAO superclass constructor.
     */
    public FitxaDAOImpl() throws DAOSysException {
        super ("java:/comp/env/jdbc/SacDS");
    }

    /**
     * Loads one fitxa by code in the given language, joining rsc_uniadm twice: dg for the
     * generating unit and dr for the responsible department. Only rows with valinf = 'S' match, so
     * a fitxa that exists but is not marked valid also ends in FitxaDAOFinderException.
     */
    public FitxaModel getFitxa (int codiFitxa, int idioma) throws DAOSysException, FitxaDAOFinderException {
        java.sql.Connection    dbConnection = null;
        java.sql.PreparedStatement stmt             = null;
        java.sql.ResultSet     result       = null;

        // idioma indexes sufixos, so it must be 0 to 4. For example idioma 2 yields titol_en,
        // while 0 yields plain titol, making the localized and _defecte columns the same. An index
        // outside that range throws ArrayIndexOutOfBoundsException here, before the try, so no
        // connection is opened.
        String query = "select f.codca codi,  f.titol" + sufixos[idioma] + " titol, " +
                " f.titol titol_defecte, " +
                " f.coduo codiUOGeneradora, " +
                " dg.nomuo" + sufixos[idioma] + " uoGeneradora," +
                " dg.nomuo uoGeneradora_defecte," +
                " f.coddep codiDepResponsable, " +
                " dr.nomuo" + sufixos[idioma] + " depResponsable," +
                " dr.nomuo depResponsable_defecte," +
                " f.resum" + sufixos[idioma] + " resum ," +
                " f.resum resum_defecte," +
                " f.cat_datact dataActualitzacio, " +
                " f.valinf valida, " +
                " f.cat_html url " +
                " from " + "cat" + " f, " + "rsc_uniadm" + " dg, " +
                "rsc_uniadm" + " dr " +
                " where f.codca = ? and f.coddep" +
                " = dr.coduo and f.valinf='S' and " +
                "f.coduo = dg.coduo";

        try {
            dbConnection = getDBConnection();

            //================================================
            //                  Sentencia SQL
            //================================================

            stmt = dbConnection.prepareStatement(query);
            // Only codiFitxa is bound as a parameter; the language suffix is spliced into the text
            // from the fixed array.
            stmt.setInt(1, codiFitxa);

            result = stmt.executeQuery();

            if (!result.next()) {
                throw new FitxaDAOFinderException("No existeix la fitxa amb codi " + codiFitxa);
            }

            // Maps only the first row; any further rows for the same f.codca are ignored.
            return getFitxaModel(result);

        } catch(java.sql.SQLException ae) {
            throw new DAOSysException("SQLException while getting Fitxa Model; \n query = "+
                    query +" :\n"+ae);
        } finally {
            // Closes in reverse order of opening, and runs after the return or throw above, so
            // every path reaches these calls.
            close(result);
            close(stmt);
            close(dbConnection);
        }
    }

    /**
     * Returns the newest audit date recorded for the fitxa's history entries, as text shaped
     * dd/mm/yyyy by Oracle's to_char, or null when no audit rows exist. Rows come sorted by
     * AUD_FECHA descending, so reading only the first gives the latest; the format drops the time
     * of day.
     */
    public String getData (int codiFitxa) {
        String data = null;

        java.sql.Connection    dbConnection = null;
        java.sql.PreparedStatement stmt             = null;
        java.sql.ResultSet     result       = null;

        String query = "SELECT to_char(AUD_FECHA,'dd/mm/yyyy') FROM RSC_AUDITO,RSC_HISTOR WHERE AUD_CODHIS=HIS_CODI AND HIS_CODFIC =? ORDER BY AUD_FECHA DESC";

        try {

            dbConnection = getDBConnection();

            //================================================
            //                  Sentencia SQL
            //================================================

            stmt = dbConnection.prepareStatement(query);
            stmt.setInt(1, codiFitxa);

            result = stmt.executeQuery();

            if (result.next()) {
                data = result.getString(1);
            }
        } catch(java.sql.SQLException ae) {
            throw new DAOSysException("SQLException while getting  DataData; \n query = "+
                    query +" :\n"+ae);
        } finally {
            close(result);
            close(stmt);
            close(dbConnection);
        }
        return data;
    }

    /**
     * Lists the attachments stored for a fitxa, limited to modulo 'F' and sorted by orden, with
     * the same suffix scheme as getFitxa. With no rows it returns an empty Vector, not null.
     */
    public Collection annexeByFitxa (int codiFitxa, int idioma) throws DAOSysException {

        java.sql.Connection    dbConnection = null;
        java.sql.PreparedStatement stmt             = null;
        java.sql.ResultSet     result       = null;

        Collection values = new Vector();

        String query = "select a.objeto" + sufixos[idioma] + " objeto, " +
                " a.objeto objeto_defecte, " +
                " a.orden orden, " +
                " a.titulo" + sufixos[idioma] + " titulo, " +
                " a.titulo titulo_defecte " +
                " from " + "anexos" + " a " +
                " where a.codigo = ? and " +
                " a.modulo ='F' " +
                " order by a.orden";

        try {
            dbConnection = getDBConnection();

            //==========================================================
            //                  Sentencia SQL
            //==========================================================

            stmt = dbConnection.prepareStatement(query);
            stmt.setInt(1, codiFitxa);

            result = stmt.executeQuery();

            while (result.next()) {
                values.add(getAnnexeModel(result));
            }

            return values;
        } catch(java.sql.SQLException ae) {
            throw new DAOSysException("SQLException while getting annexes; \n query = "+
                    query +" :\n"+ae);
        } finally {
            close(result);
            close(stmt);
            close(dbConnection);
        }
    }

    /**
     * Lists the valid fitxes whose generating unit is codiUO or any unit below it. The subquery
     * walks rsc_uniadm as a tree with Oracle's START WITH / CONNECT BY: from codiUO it keeps
     * adding units whose coduos equals an already found coduo. For units A above B above C,
     * passing A returns fitxes of A, B and C.
     */
    public Collection fitxaByUnitatOrganica (String codiUO, int idioma, int ordre) throws DAOSysException {
        java.sql.Connection    dbConnection = null;
        java.sql.PreparedStatement stmt             = null;
        java.sql.ResultSet     result       = null;

        Collection values = new Vector();

        String query = "select f.codca codi,  f.titol" + sufixos[idioma] + " titol, " +
                " f.titol titol_defecte, " +
                " f.coduo codiUOGeneradora, " +
                " dg.nomuo" + sufixos[idioma] + " uoGeneradora," +
                " dg.nomuo uoGeneradora_defecte," +
                " f.coddep codiDepResponsable, " +
                " dr.nomuo" + sufixos[idioma] + " depResponsable," +
                " dr.nomuo depResponsable_defecte," +
                " f.resum" + sufixos[idioma] + " resum ," +
                " f.resum resum_defecte ," +
                " f.cat_datact dataActualitzacio, " +
                " f.valinf valida, " +
                " f.cat_html url " +
                " from " + "cat" + " f, " + "rsc_uniadm" + " dg, " +
                "rsc_uniadm" + " dr " +
                " where f.coduo in ( " +
                " select uo.coduo " +
                " from " + "rsc_uniadm" + " uo" + " start with coduo = ? " +
                " connect by prior coduo = coduos " +
                " ) and " +
                " f.coddep = dr.coduo and " +
                " f.coduo = dg.coduo and " +
                " f.valinf = 'S' ";

        // ordre 0 sorts by newest update first; any other value sorts ascending by title in the
        // requested language.
        if (ordre==0) {
            query += " order by f.cat_datact desc";
        } else {
            query += " order by f.titol" + sufixos[idioma];
        }

        try {
            dbConnection = getDBConnection();

            //==========================================================
            //                  Sentencia SQL
            //==========================================================

            stmt = dbConnection.prepareStatement(query);
            // codiUO is bound as a string and fills the only placeholder, the one in the START
            // WITH clause.
            stmt.setString(1, codiUO);

            result = stmt.executeQuery();

            while (result.next()) {
                values.add(getFitxaModel(result));
            }

            return values;
        } catch(java.sql.SQLException ae) {
            throw new DAOSysException("SQLException while getting fitxes by unitat organica; \n query = "+
                    query +" :\n"+ae);
        } finally {
            close(result);
            close(stmt);
            close(dbConnection);
        }
    }

    // Helpers parsear los datos de la consulta------------------------------------------------------------

    private FitxaModel getFitxaModel (java.sql.ResultSet result) throws DAOSysException {
        try {
            // Columns are read by alias, so both queries that call this must keep those aliases.
            // Each localized value is passed to nvl together with its _defecte column; the unit
            // and department names then also go through Format.initTab.
            FitxaModel model = new FitxaModel();
            model.setCodi(result.getInt("codi"));
            model.setTitol(nvl(result.getString("titol"),
                    result.getString("titol_defecte")));

            model.setCodiUOGeneradora (result.getString("codiUOGeneradora"));
            model.setUOGeneradora (Format.initTab (nvl(result.getString("uoGeneradora"),
                    result.getString("uoGeneradora_defecte"))));

            model.setCodiDepResponsable (result.getString("codiDepResponsable"));
            model.setDepResponsable (Format.initTab(nvl(result.getString("depResponsable"),
                    result.getString("depResponsable_defecte"))));

            model.setResum(nvl(result.getString("resum"),
                    result.getString("resum_defecte")));

            // getDate returns a java.sql.Date, so any time of day held in cat_datact is not kept.
            model.setDataActualitzacio (result.getDate("dataActualitzacio"));

            // privat is true only for valinf 'N'; both callers filter on valinf = 'S', so rows
            // reaching here always give false.
            model.setPrivat (result.getString("valida").equals("N"));
            model.setURL(result.getString("url"));

            return model;
        } catch(java.sql.SQLException se) {
            throw new DAOSysException("SQL Exception while getting FitxaModel; : \n"+se);
        }
    }

    /**
     * Builds an AnnexeModel from one annexeByFitxa row, pairing objeto and titulo with their
     * _defecte columns through nvl.
     */
    private AnnexeModel getAnnexeModel (java.sql.ResultSet result) throws DAOSysException {

        AnnexeModel model = new AnnexeModel();

        try {
            model.setObjecte(nvl(result.getString("objeto"),
                    result.getString("objeto_defecte")));
            // getInt gives 0 when orden is SQL NULL.
            model.setOrdre(result.getInt("orden"));
            model.setTitol(nvl(result.getString("titulo"),
                    result.getString("titulo_defecte")));
            return model;
        } catch (java.sql.SQLException ae) {
            throw new DAOSysException ("SQLException while getting Annexe Model\n" + ae);
        }
    }
}
