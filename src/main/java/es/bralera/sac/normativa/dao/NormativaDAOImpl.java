/*
 * Reads regulations, their detail records and their attached files from SQL tables through JDBC,
 * filling model objects with text in the requested language and falling back to the default
 * language "ca" where no translation exists. Each public method takes a connection from the DAO
 * base class, binds its parameters, maps rows through a private helper and closes result sets,
 * statements and connection in a finally block. The list helper opens a second connection per row
 * to fetch the translated title, while the detail helper delegates to getTraduccio, a generic
 * single-row reader. Every SQLException is wrapped in a DAOSysException carrying the query text.
 */
package es.bralera.sac.normativa.dao;

import es.bralera.pidip.comunicat.model.AnnexeModel;
import es.bralera.sac.normativa.exceptions.NormativaDAOFinderException;
import es.bralera.sac.normativa.model.DadesNormativaModel;
import es.bralera.sac.normativa.model.NormativaModel;
import es.bralera.util.Traduccio;
import es.bralera.util.dao.DAO;
import es.bralera.util.exceptions.DAOSysException;
import es.bralera.util.exceptions.TraduccioFinderException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Vector;

public class NormativaDAOImpl extends DAO implements NormativaDAO {

    private static String[] prefixes = {"_ct", "_cs", "_ct", "_ct", "_ct"};
    private static String[] prefixes2 = {"", "_cs", "", "", ""};
    /**
     * Language used as the fallback for annexes and translations; it must match the 'ca' literals
     * hard-coded in the getDadesNormativa query, whose row is treated as the default-language
     * data.
     */
    private static String idioma_per_defecte = "ca";

    /**
     * Passes the JNDI name of the SacDS data source to the DAO base constructor, which may throw
     * DAOSysException.
     */
    public NormativaDAOImpl() throws DAOSysException {
        super("java:/comp/env/jdbc/SacDS");
    }

    /**
     * Fetches the default-language row for codi and hands it, with the requested idioma, to
     * getDadesNormativaModelFromResultSet, which swaps in translated text when idioma differs from
     * the default.
     */
    public DadesNormativaModel getDadesNormativa(String codi, String idioma) throws DAOSysException, NormativaDAOFinderException {
        Connection dbConnection = null;
        PreparedStatement stmt = null;
        ResultSet result = null;
        DadesNormativaModel value = new DadesNormativaModel();
        // The union covers both kinds of regulation: local ones in rsc_tranol with the unit name
        // from rsc_trauna, and external ones in rsc_tranoe with a null organisme; both halves take
        // codi, so it is bound twice.
        String query = "select nor_fecha data, nor_fecbol data_diari, NOR_NUMERO  num_diari, bol_nombre  diari, tun_nombre organisme, tnl_titulo sumari, tnl_pagini pagina, tnl_enlace link, tnl_observ observacions from rsc_normat, rsc_tranol,rsc_trauna, rsc_boleti where nor_codi = ? and nor_codi = tnl_codnor and nor_coduna = tun_coduna and nor_codbol = bol_codi and tnl_codidi = 'ca' and tun_codidi = 'ca' ";
        query = query + "union select nor_fecha data, nor_fecbol data_diari, NOR_NUMERO  num_diari, bol_nombre  diari, null organisme,  tne_titulo sumari, tne_pagini pagina, tne_enlace link, tne_observ observacions from rsc_normat, rsc_tranoe, rsc_boleti where nor_codi = ? and nor_codi = tne_codnor and nor_codbol = bol_codi and tne_codidi = 'ca'  ";

        //Cerca la normativa per defecte
        try {
            dbConnection = getDBConnection();

            stmt = dbConnection.prepareStatement(query);
            stmt.setString(1, codi);
            stmt.setString(2, codi);
            result = stmt.executeQuery();
            // Only the first row is mapped; an empty result becomes a NormativaDAOFinderException
            // rather than an empty model.
            if (result.next()) {
                value = getDadesNormativaModelFromResultSet(result, codi, idioma);
            } else {
                throw new NormativaDAOFinderException(
                        "No existeix la normativa amb codi " + codi);
            }
            return value;
        } catch (SQLException ae) {
            throw new DAOSysException(
                    "SQLException while getting DadesNormativa Model; \n"
                    + " query = " + query
                    + " :\n"
                    + ae);
        } finally {
            // Closed in reverse order of opening, and also on the exception paths, so no statement
            // or connection outlives the call.
            close(result);
            close(stmt);
            close(dbConnection);
        }

    }

    /**
     * Returns the annexes of regulation codi in idioma, or, when that language has none, those
     * registered in the default language; the result is empty when neither has any.
     */
    public Collection annexeByNormativa(String codi, String idioma) throws DAOSysException {
        Connection dbConnection = null;
        PreparedStatement stmt = null;
        PreparedStatement stmt_defecte = null;
        ResultSet result = null;
        ResultSet result_defecte = null;

        Collection values = new Vector();
        // Four placeholders, set in pairs of codi then language for the local and external halves
        // of the union.
        String query = "select arc_codi, arc_nombre nom from rsc_tranol,rsc_archiv where tnl_codarc = arc_codi and tnl_codnor = ? and tnl_codidi= ?";
        query = query + "union select  arc_codi, arc_nombre nom from rsc_tranoe,rsc_archiv where tne_codarc = arc_codi and tne_codnor = ? and tne_codidi= ?";

        AnnexeModel anexe;
        int num_doc;
        //Cerca els annexos per idioma
        try {
            dbConnection = getDBConnection();

            stmt = dbConnection.prepareStatement(query);
            stmt.setString(1, codi);
            stmt.setString(2, idioma);
            stmt.setString(3, codi);
            stmt.setString(4, idioma);

            //Cerca els annexos per l'idioma per defecte

            stmt_defecte = dbConnection.prepareStatement(query);
            // The same query is prepared a second time with the default language so both result
            // sets are available on the same connection.
            stmt_defecte.setString(1, codi);
            stmt_defecte.setString(2, idioma_per_defecte);
            stmt_defecte.setString(3, codi);
            stmt_defecte.setString(4, idioma_per_defecte);

            result = stmt.executeQuery();
            // Both queries run up front, even though the default-language rows are read only when
            // the first query yields nothing.
            result_defecte = stmt_defecte.executeQuery();
            num_doc = 0;
            while (result.next()) {
                num_doc++;
                anexe = getAnnexeModel(result);
                values.add(anexe);
            }
            // Fallback example: with idioma "es" and no Spanish annex rows, num_doc stays 0 and
            // the "ca" annexes are returned instead; if even one Spanish row exists, no "ca" rows
            // are added.
            if (num_doc == 0) {
                while (result_defecte.next()) {
                    num_doc++;
                    anexe = getAnnexeModel(result_defecte);
                    values.add(anexe);
                }
            }
            return values;
        } catch (SQLException ae) {
            throw new DAOSysException(
                    "SQLException while getting annexes; \n"
                    + " query = " + query
                    + " :\n"
                    + ae);
        } finally {
            close(result);
            close(stmt);
            close(result_defecte);
            close(stmt_defecte);
            close(dbConnection);
        }
    }

    /**
     * Lists the valid regulations (nor_valida = 1) linked to action codiActuacio through
     * rsc_pronor, each with its title in idioma.
     */
    public Collection normativesByActuacio(String codiActuacio, String idioma) throws DAOSysException, NormativaDAOFinderException {
        Connection dbConnection = null;
        PreparedStatement stmt = null;
        ResultSet result = null;
        NormativaModel value;
        Collection values = new Vector();
        String query = "select nor_codi codi,  nor_type tipus, nor_numero numero,  nor_codbol  diari, nor_fecha data,  bol_nombre nomdiari from rsc_normat, rsc_boleti, rsc_pronor  where prn_codpro= ? and prn_codnor = nor_codi  and nor_codbol = bol_codi and nor_valida = 1";


        try {
            dbConnection = getDBConnection();

            stmt = dbConnection.prepareStatement(query);
            stmt.setString(1, codiActuacio);
            result = stmt.executeQuery();

            while (result.next()) {
                // Each row triggers its own translation lookup on a new connection; a
                // NormativaDAOFinderException for any single row aborts the whole list.
                value = getNormativaModelFromResultSet(result, idioma);
                values.add(value);
            }
            return values;
        } catch (SQLException ae) {
            throw new DAOSysException(
                    "SQLException while getting Normativa Model; \n"
                    + " query = " + query
                    + " :\n"
                    + ae);
        } finally {
            close(result);
            close(stmt);
            close(dbConnection);
        }
    }

    /**
     * Lists the valid regulations of unit codiUO whose bulletin date falls in year any, newest
     * bulletin first.
     */
    public Collection normativesByUO(String codiUO, String idioma, String any) throws DAOSysException, NormativaDAOFinderException {
        Connection dbConnection = null;
        PreparedStatement stmt = null;
        ResultSet result = null;
        NormativaModel value;
        Collection values = new Vector();
        // any must be a four-digit year string, since it is compared with
        // to_char(nor_fecbol,'yyyy'); a value in another format matches nothing.
        String query = "select nor_codi codi,  nor_type tipus, nor_numero numero,  nor_codbol  diari, nor_fecha data,  bol_nombre nomdiari from rsc_normat, rsc_boleti  where nor_coduna = ? and nor_valida = 1 and bol_codi = nor_codbol and to_char(nor_fecbol,'yyyy') =? order by nor_fecbol desc";


        try {
            dbConnection = getDBConnection();

            stmt = dbConnection.prepareStatement(query);
            stmt.setString(1, codiUO);
            stmt.setString(2, any);

            result = stmt.executeQuery();

            while (result.next()) {
                value = getNormativaModelFromResultSet(result, idioma);
                values.add(value);
            }
            return values;
        } catch (SQLException ae) {
            throw new DAOSysException(
                    "SQLException while getting Normativa Model; \n"
                    + " query = " + query
                    + " :\n"
                    + ae);
        } finally {
            close(result);
            close(stmt);
            close(dbConnection);
        }
    }

    /**
     * Copies the basic columns from the caller's current row, then reads title, pages and file
     * from the translation table, per field preferring the idioma row over the default-language
     * row.
     */
    private NormativaModel getNormativaModelFromResultSet(ResultSet result, String idioma) throws DAOSysException, NormativaDAOFinderException {
        NormativaModel model = new NormativaModel();
        String queryTraduccioLoc = "select tnl_titulo titol, tnl_pagini pagini, tnl_pagfin pagfin, tnl_codarc arxiu from rsc_tranol where  tnl_codnor  = ?   and tnl_codidi= ?";
        String queryTraduccioExt = "select tne_titulo titol, tne_pagini pagini, tne_pagfin pagfin, tne_codarc arxiu from rsc_tranoe where tne_codnor = ?   and tne_codidi= ?";
        String query = null;
        try {

            model.setNumero(result.getString("numero"));
            model.setNumeroBoib(result.getString("diari"));
            model.setOrigen(result.getString("nomdiari"));
            model.setCodi(result.getInt("codi"));
            model.setData(result.getDate("data"));
            // Regulations of type "externa" keep their translations in rsc_tranoe and all others
            // in rsc_tranol; tipus must be non-null because equals is called on it.
            if (result.getString("tipus").equals("externa")) {
                query = queryTraduccioExt;
            } else {
                query = queryTraduccioLoc;
            }
            Connection dbConnection = null;
            PreparedStatement stmt = null;
            ResultSet rs = null;

            // A separate connection from the caller's, so the caller's result set stays open while
            // this lookup runs.
            dbConnection = getDBConnection();

            try {
                stmt = dbConnection.prepareStatement(query);
                stmt.setInt(1, result.getInt("codi"));
                // The default-language row is always read first, because it supplies the values
                // for any field the requested translation lacks.
                stmt.setString(2, idioma_per_defecte);

                rs = stmt.executeQuery();

                if (rs.next()) {
                    // When the requested language is the default one, the row just read already
                    // holds the answer and no second query runs.
                    if (idioma.equals(idioma_per_defecte)) {
                        // Cerca la traduccio en idioma per defecte
                        model.setSumari(rs.getString("titol"));
                        model.setPagini(rs.getInt("pagini"));
                        model.setPagfin(rs.getInt("pagfin"));
                        model.setArxiu(rs.getInt("arxiu"));
                    } else {
                        ResultSet rstrad = null;
                        PreparedStatement stmttrad = null;
                        try {
                            stmttrad = dbConnection.prepareStatement(query);
                            stmttrad.setInt(1, result.getInt("codi"));
                            stmttrad.setString(2, idioma);
                            rstrad = stmttrad.executeQuery();
                            if (rstrad.next()) {
                                model.setSumari(nvl(rstrad.getString("titol"), rs.getString("titol")));
                                // getString is checked for null because JDBC getInt returns 0 for
                                // SQL NULL, which would otherwise overwrite a real default page or
                                // file code with 0.
                                if (rstrad.getString("pagini") != null) {
                                    model.setPagini(rstrad.getInt("pagini"));
                                } else {
                                    model.setPagini(rs.getInt("pagini"));
                                }
                                if (rstrad.getString("pagfin") != null) {
                                    model.setPagfin(rstrad.getInt("pagfin"));
                                } else {
                                    model.setPagfin(rs.getInt("pagfin"));
                                }
                                if (rstrad.getString("arxiu") != null) {
                                    model.setArxiu(rstrad.getInt("arxiu"));
                                } else {
                                    model.setArxiu(rs.getInt("arxiu"));
                                }
                            } else {
                                // No row for idioma: every field is taken from the
                                // default-language row.
                                model.setSumari(rs.getString("titol"));
                                model.setPagini(rs.getInt("pagini"));
                                model.setPagfin(rs.getInt("pagfin"));
                                model.setArxiu(rs.getInt("arxiu"));
                            }
                        } catch (SQLException ae) {
                            throw new DAOSysException(
                                    "SQLException while getting Traduccio Normativa Model; \n"
                                    + " query = " + query
                                    + " :\n"
                                    + ae);
                        } finally {
                            close(rstrad);
                            close(stmttrad);
                        }
                    }
                } else {
                    // A regulation without a default-language translation row fails even if idioma
                    // has one.
                    throw new NormativaDAOFinderException(
                            "No s'ha trobat la traduccio de la normativa amb codi " + result.getInt("codi"));
                }
            } catch (SQLException be) {
                throw new DAOSysException(
                        "SQLException while getting Normativa Model; \n"
                        + " query = " + query
                        + " :\n"
                        + be);
            } finally {
                close(rs);
                close(stmt);
                close(dbConnection);
            }
            return model;
        } catch (SQLException se) {
            // Catches errors raised while reading the caller's row; errors from the inner queries
            // are already wrapped as DAOSysException and pass through.
            throw new DAOSysException(
                    "SQL Exception while getting NormativaModel; : \n" + se);
        }
    }

    /**
     * Builds the detail model from the default-language row of getDadesNormativa, replacing the
     * text fields with the idioma translation when idioma differs from the default.
     */
    private DadesNormativaModel getDadesNormativaModelFromResultSet(ResultSet result, String codi, String idioma) throws DAOSysException {
        DadesNormativaModel model = new DadesNormativaModel();

        try {
            // Five placeholders, bound by getTraduccio in order: codi, text language, unit-name
            // language for the local half, then codi and language for the external half.
            String queryTraduccio = "select tun_nombre organisme, tnl_pagini pagina, tnl_titulo sumari, tnl_enlace link, tnl_observ observacions from rsc_normat, rsc_tranol,rsc_trauna, rsc_boleti where nor_codi = ? ";
            queryTraduccio = queryTraduccio + "and nor_codi = tnl_codnor ";
            queryTraduccio = queryTraduccio + "and nor_coduna = tun_coduna ";
            queryTraduccio = queryTraduccio + "and nor_codbol = bol_codi ";
            queryTraduccio = queryTraduccio + "and tnl_codidi = ? ";
            queryTraduccio = queryTraduccio + "and tun_codidi = ? ";
            queryTraduccio = queryTraduccio + "union select tne_respon organisme, tne_pagini pagina, tne_titulo sumari, tne_enlace link, tne_observ observacions from rsc_normat, rsc_tranoe, rsc_boleti where nor_codi = ? ";
            queryTraduccio = queryTraduccio + "and nor_codi = tne_codnor  ";
            queryTraduccio = queryTraduccio + "and nor_codbol = bol_codi and ";
            queryTraduccio = queryTraduccio + "tne_codidi = ? ";

            model.setNomDiari(result.getString("diari"));
            model.setNumDiari(result.getString("data_diari"));
            model.setDataPublicacio(result.getDate("data_diari"));
            model.setData(result.getDate("data"));
            model.setNumDiari(result.getString("num_diari"));
            // The caller's row was fetched for 'ca', so for the default language it is used as it
            // stands.
            if (idioma.equals(idioma_per_defecte)) {
                model.setOrganismePropietari(result.getString("organisme"));
                model.setUoPropietaria(result.getString("organisme"));
                model.setNumeroPagina(result.getInt("pagina"));
                model.setSumari(result.getString("sumari"));
                model.setObservacions(result.getString("observacions"));
                model.setEnllac(result.getString("link"));
            } else {
                try {
                    // Reads five columns from the first translation row; the varargs order must
                    // match the placeholders of queryTraduccio.
                    Traduccio normatrad = getTraduccio(queryTraduccio, 5, codi, idioma, idioma, codi, idioma);
                    model.setOrganismePropietari(nvl(normatrad.getCamp1(), result.getString("organisme")));
                    model.setUoPropietaria(nvl(normatrad.getCamp1(), result.getString("organisme")));
                    // The page number comes straight from the translation with no fallback to the
                    // default row.
                    model.setNumeroPagina(normatrad.getNum2());
                    model.setSumari(nvl(normatrad.getCamp3(), result.getString("sumari")));
                    model.setEnllac(nvl(normatrad.getCamp4(), result.getString("link")));
                    model.setObservacions(nvl(normatrad.getCamp5(), result.getString("observacions")));
                } catch (TraduccioFinderException ex) {
                    // No translation row for idioma: all fields fall back to the default-language
                    // row.
                    model.setOrganismePropietari(result.getString("organisme"));
                    model.setUoPropietaria(result.getString("organisme"));
                    model.setNumeroPagina(result.getInt("pagina"));
                    model.setSumari(result.getString("sumari"));
                    model.setObservacions(result.getString("observacions"));
                    model.setEnllac(result.getString("link"));
                }

            }
            return model;
        } catch (SQLException se) {
            throw new DAOSysException(
                    "SQL Exception while getting DadesNormativaModel; : \n" + se);
        }
    }

    /**
     * Maps one annex row, using the nom alias and arc_codi columns of the annexeByNormativa query.
     */
    private AnnexeModel getAnnexeModel(ResultSet result) throws DAOSysException {
        AnnexeModel model = new AnnexeModel();

        try {
            model.setArxiu(result.getString("nom"));
            model.setCodi(result.getInt("arc_codi"));

            return model;
        } catch (SQLException ae) {
            throw new DAOSysException(
                    "SQLException while getting Annexe Model\n"
                    + ae);
        }
    }

    /**
     * Runs query with parametres bound to its placeholders in order and copies the first camps
     * columns of the first row into a Traduccio; no row gives TraduccioFinderException.
     */
    private Traduccio getTraduccio(String query, int camps, String... parametres) throws DAOSysException, TraduccioFinderException {
        Connection dbConnection = null;
        PreparedStatement stmt = null;
        ResultSet result = null;

        try {
            dbConnection = getDBConnection();

            stmt = dbConnection.prepareStatement(query);
            // Els parametres s'assignen en ordre als '?' de la consulta
            for (int i = 0; i < parametres.length; i++) {
                stmt.setString(i + 1, parametres[i]);
            }
            result = stmt.executeQuery();
            // Only the first row is read; any further rows are ignored.
            if (result.next()) {
                Traduccio trad = new Traduccio();
                // Columns 1 and 2 may be numeric or text, so the runtime type of the value picks
                // the int or String setter.
                if (result.getObject(1) instanceof Number) {
                    trad.setCamp1(result.getInt(1));
                } else {
                    trad.setCamp1(result.getString(1));
                }
                // Columns past the first are read only while camps allows, up to 10; for example
                // camps 5 fills fields 1 to 5, and column 1 is read even when camps is below 1.
                if (camps > 1) {
                    if (result.getObject(2) instanceof Number) {
                        trad.setCamp2(result.getInt(2));
                    } else {
                        trad.setCamp2(result.getString(2));
                    }
                    if (camps > 2) {
                        trad.setCamp3(result.getString(3));
                        if (camps > 3) {
                            trad.setCamp4(result.getString(4));
                            if (camps > 4) {
                                trad.setCamp5(result.getString(5));
                                if (camps > 5) {
                                    trad.setCamp6(result.getString(6));
                                    if (camps > 6) {
                                        trad.setCamp7(result.getString(7));
                                        if (camps > 7) {
                                            trad.setCamp8(result.getString(8));
                                            if (camps > 8) {
                                                trad.setCamp9(result.getString(9));
                                                if (camps > 9) {
                                                    trad.setCamp10(result.getString(10));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return (trad);
            } else {
                // Lets callers such as getDadesNormativaModelFromResultSet tell a missing
                // translation apart from an SQL failure and fall back to default values.
                throw new TraduccioFinderException(
                        "No s'ha trobat traducci\ufffd per aquest idioma");
            }
        } catch (SQLException ae) {
            throw new DAOSysException(
                    "SQLException while getting Cercant traducci\ufffd; \n"
                    + " query = " + query
                    + " :\n"
                    + ae);
        } finally {
            close(result);
            close(stmt);
            close(dbConnection);
        }
    }
}
