/*
 * Reads organisational units, their child units, parent, buildings and logo files from a
 * relational database over JDBC, and turns rows into UOMinModel, UOModel and LlocModel objects or
 * raw bytes. Most lookups first fetch the default-language ('ca') text, then, when the caller asks
 * for another language, run a second query through getTraduccio and keep the default text wherever
 * no translation row exists. Those translation lookups, and getCodiTractament, open their own
 * connection while the outer result set is still open and being iterated. The query methods close
 * result, statement and connection in their finally blocks and rethrow any SQLException as
 * DAOSysException carrying the query text.
 */
package es.bralera.sac.unitatOrganica.dao;

import es.bralera.sac.unitatOrganica.exceptions.UODAOFinderException;
import es.bralera.sac.unitatOrganica.model.Foto;
import es.bralera.sac.unitatOrganica.model.LlocModel;
import es.bralera.sac.unitatOrganica.model.UOMinModel;
import es.bralera.sac.unitatOrganica.model.UOModel;
import es.bralera.util.Format;
import es.bralera.util.Traduccio;
import es.bralera.util.dao.DAO;
import es.bralera.util.exceptions.DAOSysException;
import es.bralera.util.exceptions.TraduccioFinderException;

import java.io.InputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Vector;

/**
 * Connections come from the DAO superclass, which receives the data source name in the
 * constructor; every public query method builds and releases its own JDBC resources, so instances
 * hold no per-call state.
 */
public class UODAOImpl extends DAO implements UODAO {

    private static String[] prefixes = {"", "_es", "_en", "_fr", "_de"};
    /**
     * Spliced as a literal into several query strings and compared with the caller's idioma
     * through idioma.equals, so a null idioma argument throws NullPointerException in every method
     * that makes that comparison.
     */
    private static String idioma_per_defecte = "ca";
    /**
     * Matched exactly against tun_nombre among the default-language rows of rsc_trauna.
     */
    public static final String NOM_GOVERN_ILLES = "Govern de les Illes Balears";

    /**
     * Passes the JNDI data source name to DAO; failures there surface as DAOSysException from the
     * constructor.
     */
    public UODAOImpl() throws DAOSysException {
        super("java:/comp/env/jdbc/SacDS");
    }

    /**
     * Returns tun_coduna of the first default-language row whose name equals NOM_GOVERN_ILLES, or
     * throws UODAOFinderException when none exists.
     */
    public String getCodiGovernIlles() throws DAOSysException, UODAOFinderException {
        Connection dbConnection = null;
        PreparedStatement stmt = null;
        ResultSet result = null;
        // The language is concatenated into the SQL text while the name is bound as parameter 1;
        // the query has no order by, so with several matching rows the one returned is whichever
        // the database yields first.
        String query = new StringBuilder("select tun_coduna from rsc_trauna").append(
                " where     tun_nombre =? and tun_codidi='").append(idioma_per_defecte).append("' ").toString();

        try {
            dbConnection = getDBConnection();
            stmt = dbConnection.prepareStatement(query);
            stmt.setString(1, NOM_GOVERN_ILLES);

            result = stmt.executeQuery();
            if (!result.next()) {
                throw new UODAOFinderException("No s'ha trobat unitat organica pel govern de les illes.");
            }
            return result.getString(1);
        } catch (SQLException ae) {
            throw new DAOSysException("SQLException while getting Actuacio Model; \n query = " + query + " :\n" + ae);
        } finally {
            close(result);
            close(stmt);
            close(dbConnection);
        }
    }
    
    /**
     * Reports whether unit codi owns at least one procedure linked to materia, joining RSC_PROCED
     * to RSC_PROMAT on the procedure code.
     */
    @Override
    public boolean isMateriaInUo(String codi, String materia) throws DAOSysException {
     Connection dbConnection = null;
        PreparedStatement stmt = null;
        ResultSet result = null;
        String query = "select 1 from RSC_PROCED  pro, RSC_PROMAT  mat where pro_coduna= ? and pro_codi = prm_codpro and prm_codmat = ?";
        try {
            dbConnection = getDBConnection();
            stmt = dbConnection.prepareStatement(query);
            stmt.setString(1, codi);
            stmt.setString(2, materia);
            
            result = stmt.executeQuery();

            // Only the existence of a row matters; returning inside try still runs the finally
            // block that closes the resources.
            if (result.next()) {
                return true;
            }
        } catch (SQLException ae) {
            throw new DAOSysException("SQLException while getting is materia in uo = " + query + " :\n" + ae);
        } finally {
            close(result);
            close(stmt);
            close(dbConnection);
        }
        
        // Reached only when the query produced no row.
        return false;
    }
    /**
     * Lists the valid (una_valida = 1) direct children of pare in una_orden order. criteri
     * "organisme" keeps the children whose una_codtrt equals getCodiTractament(), and any other
     * value, null included, keeps the rest, so the two calls split the children into disjoint
     * sets.
     */
    @Override
    public Collection unitatsOrganiquesFilles(String pare, String criteri, String idioma) throws DAOSysException {

        Connection dbConnection = null;
        PreparedStatement stmt = null;
        ResultSet result = null;
        Collection values = new Vector();
        String query = new StringBuilder("select uniadm.una_codi codi, tra.tun_nombre nom, tra.tun_abrevi  abreviatura, ").append(
                "tra.tun_presen  presentacion from rsc_uniadm uniadm, rsc_trauna tra where ").append(
                "uniadm.una_valida = 1 and uniadm.una_coduna = ? and ").append(
                "tra.tun_coduna = uniadm.una_codi and  tra.tun_codidi = '").append(idioma_per_defecte).append("' ").toString();
        // Each filter adds exactly one placeholder, so parameter 2 is always the treatment code
        // whichever branch is taken.
        String critOrganisme = "and uniadm.una_codtrt =? ";
        String critNoOrganisme = "and uniadm.una_codtrt <> ? ";
        String ordenacio = "order by uniadm.una_orden";


        // Putting the null check first means a null criteri takes the else branch instead of
        // throwing.
        if (criteri != null && criteri.equals("organisme")) {
            query += critOrganisme;
        } else {
            query += critNoOrganisme;
        }
        query += ordenacio;

        try {
            dbConnection = getDBConnection();
            stmt = dbConnection.prepareStatement(query);
            stmt.setString(1, pare);
            // getCodiTractament runs its own query on a separate connection before this one
            // executes; if it finds nothing it returns 0, so "organisme" then matches una_codtrt =
            // 0 and the other branch matches every other code.
            stmt.setInt(2, getCodiTractament());
            result = stmt.executeQuery();

            // For non-default languages each child row costs one extra query and connection via
            // getTraduccio; the translation SQL text is rebuilt on every iteration.
            while (result.next()) {
                String queryTraduccio = new StringBuilder("select tra.tun_nombre nom, ").append(
                        "tra.tun_abrevi abreviatura, tra.tun_presen  presentacion from rsc_trauna tra ").append("where tra.tun_coduna = ?").append(
                        " and tra.tun_codidi = ?").toString();


                UOMinModel model = new UOMinModel();
                model.setCodi(result.getString("codi"));

                // The default-language columns already fetched are used directly, with no second
                // query.
                if (idioma.equals(idioma_per_defecte)) {
                    model.setNom(Format.initTab(result.getString("nom")));
                    model.setAbreviatura(result.getString("abreviatura"));
                    model.setPresentacion(result.getString("presentacion"));
                } else {
                    try {
                        // Asks for three columns (name, abbreviation, presentation), binding the
                        // child's code then the requested language in that order.
                        Traduccio uotrad = getTraduccio(queryTraduccio, 3, result.getString("codi"), idioma);
                        model.setNom(Format.initTab(nvl(uotrad.getCamp1(), result.getString("nom"))));
                        model.setAbreviatura(nvl(uotrad.getCamp2(), result.getString("abreviatura")));
                        model.setPresentacion(nvl(uotrad.getCamp3(), result.getString("presentacion")));

                        // Translated texts shorter than three characters are replaced by the
                        // default-language column; e.g. a translated name of length 2 falls back
                        // to the 'ca' name. The name is measured after Format.initTab, but the
                        // replacement is the raw column without initTab.
                        if (model.getNom() != null && model.getNom().length() < 3) {
                            model.setNom(result.getString("nom"));
                        }
                        if (model.getAbreviatura() != null && model.getAbreviatura().length() < 3) {
                            model.setAbreviatura(result.getString("abreviatura"));
                        }
                        if (model.getPresentacion() != null && model.getPresentacion().length() < 3) {
                            model.setPresentacion(result.getString("presentacion"));
                        }

                    } catch (TraduccioFinderException ex) {
                        // No translation row for this child: all three fields take the
                        // default-language values.
                        model.setNom(Format.initTab(result.getString("nom")));
                        model.setAbreviatura(result.getString("abreviatura"));
                        model.setPresentacion(result.getString("presentacion"));
                    }
                }
                values.add(model);
            }


            return values;
        } catch (SQLException ae) {
            throw new DAOSysException("SQLException while getting Unitats org\ufffdniques filles; \n query = " + query + " :\n" + ae);
        } finally {
            close(result);
            close(stmt);
            close(dbConnection);
        }
    }

    /**
     * Like unitatsOrganiquesFilles but filters children of pare by a link to materia in rsc_unamat
     * and fills only code, name and abbreviation.
     */
    @Override
    public Collection getUoByMateria(String pare, String materia, String idioma) throws DAOSysException {
        Connection dbConnection = null;
        PreparedStatement stmt = null;
        ResultSet result = null;
        Collection values = new Vector();
        // The language is bound as parameter 3 here rather than concatenated; the three setString
        // calls must keep the order pare, materia, language.
        String query = "select tra.TUN_CODUNA codi, tra.tun_nombre nom, tra.tun_abrevi  abreviatura from rsc_uniadm, rsc_trauna tra, rsc_unamat where "
                + "una_valida = 1 and una_coduna = ? and unm_codmat = ? and "
                + "unm_coduna = tun_coduna and unm_coduna = una_codi  and "
                + "tun_codidi = ? "
                + "order by una_orden";

        try {
            dbConnection = getDBConnection();
            stmt = dbConnection.prepareStatement(query);
            stmt.setString(1, pare);
            stmt.setString(2, materia);
            // Always binds the default language; the requested idioma is applied afterwards
            // through getTraduccio.
            stmt.setString(3, idioma_per_defecte);
            
            result = stmt.executeQuery();

            while (result.next()) {
                String queryTraduccio = new StringBuilder("select tra.tun_nombre nom, ").append(
                        "tra.tun_abrevi abreviatura from rsc_trauna tra ").append("where tra.tun_coduna = ?").append(
                        " and tra.tun_codidi = ?").toString();


                UOMinModel model = new UOMinModel();
                model.setCodi(result.getString("codi"));

                if (idioma.equals(idioma_per_defecte)) {
                    model.setNom(Format.initTab(result.getString("nom")));
                    model.setAbreviatura(result.getString("abreviatura"));
                } else {
                    try {
                        // Asks for two columns and binds the unit code then idioma; the same
                        // under-three-characters fallback follows.
                        Traduccio uotrad = getTraduccio(queryTraduccio, 2, result.getString("codi"), idioma);
                        model.setNom(Format.initTab(nvl(uotrad.getCamp1(), result.getString("nom"))));
                        model.setAbreviatura(nvl(uotrad.getCamp2(), result.getString("abreviatura")));

                        if (model.getNom() != null && model.getNom().length() < 3) {
                            model.setNom(result.getString("nom"));
                        }
                        if (model.getAbreviatura() != null && model.getAbreviatura().length() < 3) {
                            model.setAbreviatura(result.getString("abreviatura"));
                        }
                    } catch (TraduccioFinderException ex) {
                        model.setNom(Format.initTab(result.getString("nom")));
                        model.setAbreviatura(result.getString("abreviatura"));
                    }
                }
                values.add(model);
            }


            return values;
        } catch (SQLException ae) {
            throw new DAOSysException("SQLException while getting Unitats org\ufffdniques filles; \n query = " + query + " :\n" + ae);
        } finally {
            close(result);
            close(stmt);
            close(dbConnection);
        }
    }

    /**
     * Loads one unit with its default-language texts and its treatment row from rsc_tratrt, then
     * delegates the model building to getModelFromResultSet.
     */
    @Override
    public UOModel getDetails(String codi, String idioma) throws DAOSysException, UODAOFinderException {
        Connection dbConnection = null;
        PreparedStatement stmt = null;
        ResultSet result = null;

        String query = new StringBuilder("select una_codi codi, tun_nombre nom, tun_presen info, tun_abrevi abreviatura, ").append(
                "tun_cvresp cvresp, una_respon nom_responsable, una_sexres sexe, una_domini domini, una_fotop foto_p, una_fotog foto_g, ").append(
                "ttt_tipo tipus, ttt_cargom carreg_m, ttt_cargof carreg_f, ttt_tratam tractament_m, ttt_trataf tractament_f, ").append(
                "una_telefo telefon, una_fax fax, una_email email ").append(
                "from rsc_uniadm,rsc_trauna,rsc_tratrt ").append(
                "where  una_codi = ? and tun_coduna=una_codi and ttt_codtrt = una_codtrt and tun_codidi='").append(idioma_per_defecte).append("' ").append(
                "and ttt_codidi='").append(idioma_per_defecte).append("'").toString();


        try {

            dbConnection = getDBConnection();
            stmt = dbConnection.prepareStatement(query);
            stmt.setString(1, codi);
            result = stmt.executeQuery();

            // No row also results when the unit exists but lacks a 'ca' row in rsc_trauna or
            // rsc_tratrt, because all three tables are inner-joined.
            if (!result.next()) {
                throw new UODAOFinderException("No s'ha trobat unitat organica amb codi : " + codi);
            } else {
                // The model is built while the cursor is still on the row; the finally block
                // closes the result only after this call returns.
                return getModelFromResultSet(result, idioma);
            }

        } catch (SQLException ae) {
            throw new DAOSysException("SQLException while getting UO Model; \n query = " + query + " :\n" + ae);
        } finally {
            close(result);
            close(stmt);
            close(dbConnection);
        }
    }

    /*
     * @codi Codi de la unitat organica @idioma codi del idioma a usar (ca,es,...)
     */
    @Override
    public Collection centres(String codi, String idioma) throws DAOSysException {
        // Lists the buildings linked to unit codi through rsc_unaedi, one LlocModel per building,
        // with contact data, picture and plan codes, and the unit name and building description in
        // the requested language.
        Connection dbConnection = null;
        PreparedStatement stmt = null;
        ResultSet result = null;
        Collection values = new Vector();
        // The base query filters both translation tables on the literal 'ca', while the branch
        // below compares idioma with idioma_per_defecte.
        String query = "select edi_direcc adresa, edi_lat latitud, edi_lng longitud, edi_telefo telefon, edi_fax fax, edi_codpos codpos, "
                + "edi_poblac poblacio, edi_email email, edi_fotop foto_p, edi_fotog foto_g, edi_plano planol, ted_descri descripcio, tun_nombre nomuo, edi_codi edifici "
                + "from rsc_unaedi,rsc_edific,rsc_traedi,rsc_trauna where  une_coduna = ? and edi_codi = une_codedi  and "
                + " edi_codi = ted_codedi and tun_coduna = une_coduna and ted_codidi = 'ca' and tun_codidi = 'ca'";

        try {
            dbConnection = getDBConnection();
            stmt = dbConnection.prepareStatement(query);
            stmt.setString(1, codi);
            result = stmt.executeQuery();

            while (result.next()) {
                LlocModel model = new LlocModel();
                model.setAdreca(nvl(result.getString("adresa")));
                model.setLongitud(nvl(result.getString("longitud")));
                model.setLatitud(nvl(result.getString("latitud")));
                model.setPoblacio(nvl(result.getString("poblacio")));
                model.setCodiPostal(nvl(result.getString("codpos")));
                model.setTelefon(nvl(result.getString("telefon")));
                model.setFax(nvl(result.getString("fax")));
                model.setEmail(nvl(result.getString("email")));

                // JDBC getInt returns 0 for a SQL NULL, so a building without a picture or plan
                // yields code 0.
                model.setFotoEdifici(result.getInt("foto_g"));
                model.setFotoEdificiPetita(result.getInt("foto_p"));
                model.setMapa(result.getInt("planol"));
                if (idioma.equals(idioma_per_defecte)) {
                    model.setNom(Format.initTab(nvl(result.getString("nomuo"))));
                    model.setDescripcio(nvl(result.getString("descripcio")));
                } else {
                    // The edi_codi filter narrows the translation to this building; without it the
                    // first row could belong to another building of the same unit.
                    String queryTraduccio = new StringBuilder("select tun_nombre nomuo,").append(
                            "ted_descri descripcio from rsc_unaedi,rsc_edific,rsc_traedi,rsc_trauna ").append(
                            "where  une_coduna = ?").append(" and edi_codi = une_codedi  ").append(
                            "and  edi_codi = ted_codedi ").append("and tun_coduna = une_coduna ").append(
                            "and ted_codidi = ? ").append("and tun_codidi = ? ").append("and edi_codi = ?").toString();

                    try {
                        // Binds the unit code, then the language twice: first for ted_codidi, then
                        // for tun_codidi; last this centre's building.
                        Traduccio uotrad = getTraduccio(queryTraduccio, 2, codi, idioma, idioma, result.getString("edifici"));
                        model.setNom(Format.initTab(nvl(uotrad.getCamp1(), result.getString("nomuo"))));
                        // The outer nvl receives the result of the inner nvl as its single
                        // argument, the same one-argument form used for the other fields.
                        model.setDescripcio(nvl(nvl(uotrad.getCamp2(), result.getString("descripcio"))));
                    } catch (TraduccioFinderException ex) {
                        model.setNom(Format.initTab(nvl(result.getString("nomuo"))));
                        model.setDescripcio(nvl(result.getString("descripcio")));
                    }
                }
                values.add(model);
            }
            return values;
        } catch (SQLException ae) {
            throw new DAOSysException("SQLException obtingent centres d'una unitat org\ufffdnica \n query = " + query + " :\n" + ae);
        } finally {
            close(result);
            close(stmt);
            close(dbConnection);
        }
    }

    /*
     * Retorna un objecte Foto amb una foto. 
     * Si el codi, mime, x, y son 0 o null el resultat es null
     */
    private Foto getFoto(int codi, String mime, int x, int y) {
        // Returns null only when all four inputs are empty; e.g. codi 0 and sizes 0 with a
        // non-null mime still yields a Foto.
        if (codi == 0 && mime == null && x == 0 && y == 0) {
            return null;
        }
        return new Foto(codi, mime, x, y);
    }

    /**
     * Finds the parent of codi by self-joining rsc_uniadm on una_coduna, returning its code, name
     * and abbreviation; throws UODAOFinderException when the unit is missing, has no parent, or
     * the parent has no default-language name row.
     */
    @Override
    public UOMinModel getParent(String codi, String idioma) throws DAOSysException, UODAOFinderException {
        Connection dbConnection = null;
        PreparedStatement stmt = null;
        ResultSet result = null;

        // uo_filla is the unit passed in and uo_pare the row its una_coduna points to.
        String query = "select uo_pare.una_codi codi, nom.tun_nombre nom, "
                + " nom.tun_abrevi abreviatura "
                + "from rsc_uniadm uo_pare, rsc_uniadm uo_filla, rsc_trauna nom "
                + "where uo_filla.una_codi = ? and uo_pare.una_codi = uo_filla.una_coduna "
                + "and nom.tun_coduna = uo_pare.una_codi and nom.tun_codidi = ?";

        try {

            dbConnection = getDBConnection();
            stmt = dbConnection.prepareStatement(query);
            stmt.setString(1, codi);
            // Parameter 2 is the default language; translation happens in a second query that
            // repeats the same join.
            stmt.setString(2, idioma_per_defecte);
            result = stmt.executeQuery();

            if (!result.next()) {
                throw new UODAOFinderException("No s'ha trobat pare");
            } else {

                UOMinModel model = new UOMinModel();
                model.setCodi(result.getString("codi"));

                if (idioma.equals(idioma_per_defecte)) {
                    model.setNom(Format.initTab(result.getString("nom")));
                    model.setAbreviatura(nvl(result.getString("abreviatura")));
                } else {
                    String queryTraduccio = new StringBuilder("select nom.tun_nombre nom, ").append(
                            " nom.tun_abrevi abreviatura from rsc_uniadm uo_pare, ").append("rsc_uniadm uo_filla, rsc_trauna nom ").append(
                            "where uo_filla.una_codi = ?").append(
                            " and uo_pare.una_codi = uo_filla.una_coduna ").append(
                            "and nom.tun_coduna = uo_pare.una_codi ").append("and nom.tun_codidi = ?").toString();

                    try {
                        // Binds the child's code, not the parent's, because the translation query
                        // walks the same child-to-parent join.
                        Traduccio uotrad = getTraduccio(queryTraduccio, 2, codi, idioma);
                        model.setNom(Format.initTab(nvl(uotrad.getCamp1(), result.getString("nom"))));
                        model.setAbreviatura(nvl(uotrad.getCamp2(), result.getString("abreviatura")));
                    } catch (TraduccioFinderException ex) {
                        model.setNom(Format.initTab(nvl(result.getString("nom"))));
                        model.setAbreviatura(nvl(result.getString("abreviatura")));
                    }
                }
                return model;
            }

        } catch (SQLException ae) {
            throw new DAOSysException("SQLException while getting Unitat org\ufffdnica pare; \n query = " + query + " :\n" + ae);
        } finally {
            close(result);
            close(stmt);
            close(dbConnection);
        }
    }

    /**
     * Reads a logo in two steps: first the file code stored in one of the una_logo columns of the
     * unit, then the blob with that code in rsc_archiv. Returns null when no archive row or blob
     * exists, or when the blob is larger than Integer.MAX_VALUE bytes.
     */
    public byte[] getLogo(String coduo, String logo) {
        final int MAX_LENGTH = 1048576; // 1MB
        String query;
        // "v", "h", "sh" and "st" select a column; any other value keeps una_logoh. A null logo
        // throws NullPointerException at the first equals.
        String camp = "una_logoh";
        if (logo.equals("v")) {
            camp = "una_logov";
        }
        if (logo.equals("h")) {
            camp = "una_logoh";
        }
        if (logo.equals("sh")) {
            camp = "una_logos";
        }
        if (logo.equals("st")) {
            camp = "una_logot";
        }
        // Only the column name is concatenated, and it always comes from the four literals above;
        // the unit code is bound.
        query = "select " + camp + " from rsc_uniadm where una_codi = ?";


        Connection dbConnection = null;
        PreparedStatement stmt = null;
        ResultSet result = null;
        try {
            dbConnection = getDBConnection();
            stmt = dbConnection.prepareStatement(query);
            stmt.setString(1, coduo);
            result = stmt.executeQuery();
            // Stays 0 when the unit is missing, and getInt also gives 0 for a NULL column; the
            // second query then looks for archive code 0 and returns null if no such row exists.
            int codi = 0;
            if (result.next()) {
                codi = result.getInt(1);
            }
            query = "select arc_datos fitxer from rsc_archiv where arc_codi= ?";
            // The first result and statement are closed here because their variables are reused,
            // so the finally block closes only the second pair.
            close(result);
            close(stmt);
            stmt = dbConnection.prepareStatement(query);
            stmt.setInt(1, codi);
            result = stmt.executeQuery();

            if (!result.next()) {
                return null;
            }

            InputStream stream = null;

            Blob blob = result.getBlob("fitxer");
            // wasNull refers to the last column read, the blob, so a SQL NULL leaves stream null
            // and the method returns null.
            if (blob != null && !result.wasNull()) {
                stream = blob.getBinaryStream();
            }
            byte[] b = null;

            if (stream != null) {
                // Files over 1 MiB only log a warning and are still read; e.g. a 2,000,000-byte
                // logo is returned after the warning.
                long length = blob.length();
                if (length > MAX_LENGTH) {
                    System.err.println(
                            "[WARNING] l'aplicaci\ufffd esta llegint fitxers molt grossos : "
                            + length + " bytes");
                }
                // The int cast below is only valid up to Integer.MAX_VALUE; larger blobs log an
                // error and leave b null. Blob positions start at 1.
                if (length > Integer.MAX_VALUE) {
                    System.err.println(
                            "[ERROR] no se poden llegir fitxers tan grossos");
                } else { // caso normal
                    // read the bytes from the blob
                    b = blob.getBytes(1, (int) length);
                }
            }
            return b;
        } catch (SQLException ae) {
            throw new DAOSysException("SQLException while getting Subapartats; \n query = " + query + " :\n" + ae);
        } finally {
            close(result);
            close(stmt);
            close(dbConnection);
        }

    }

    /**
     * Returns the ttt_codtrt of the first 'ca' treatment row whose ttt_tipo contains "Organism",
     * or 0 when none matches.
     */
    private int getCodiTractament() throws DAOSysException {
        Connection dbConnection = null;
        PreparedStatement stmt = null;
        ResultSet result = null;
        String query = "select ttt_codtrt from rsc_tratrt where ttt_tipo like '%Organism%' and ttt_codidi = 'ca'";

        try {
            dbConnection = getDBConnection();
            stmt = dbConnection.prepareStatement(query);
            result = stmt.executeQuery();
            // With no matching row the 0 is passed on to unitatsOrganiquesFilles as its filter
            // value.
            if (!result.next()) {
                return 0;
            } else {
                return result.getInt(1);
            }
        } catch (SQLException ae) {
            throw new DAOSysException("SQLException while getting Cercant coditractament; \n query = " + query + " :\n" + ae);
        } finally {
            close(result);
            close(stmt);
            close(dbConnection);
        }
    }

    // params: valors dels paràmetres de la consulta, per ordre
    private Traduccio getTraduccio(String query, int camps, String... params) throws DAOSysException, TraduccioFinderException {

        // Runs a translation query on its own connection, binding every params value as a string
        // at positions 1 to n in order, and copies the first camps columns of the first row into
        // camp1 onward, up to ten. Throws TraduccioFinderException when there is no row, which
        // callers catch to fall back to default-language text.
        Connection dbConnection = null;
        PreparedStatement stmt = null;
        ResultSet result = null;

        try {
            dbConnection = getDBConnection();
            stmt = dbConnection.prepareStatement(query);
            // The number of params must equal the placeholders in query; callers pass 2 to 4
            // values.
            for (int i = 0; i < params.length; i++) {
                stmt.setString(i + 1, params[i]);
            }
            result = stmt.executeQuery();

            if (!result.next()) {
                throw new TraduccioFinderException("No s'ha trobat traducci\ufffd per aquest idioma");
            } else {
                Traduccio trad = new Traduccio();
                // camp1 is always filled, even for camps below 1; e.g. camps 3 fills camp1 to
                // camp3 and leaves the rest unset, and the query needs at least that many columns.
                trad.setCamp1(result.getString(1));
                if (camps > 1) {
                    trad.setCamp2(result.getString(2));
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
                                                // Column 9 is converted through convertClobToString
                                                // when the driver returns a Clob; otherwise it is
                                                // read with getString.
                                                if (result.getClob(9) != null) {
                                                    trad.setCamp9(convertClobToString(result.getClob(9)));
                                                } else {
                                                    trad.setCamp9(result.getString(9));
                                                }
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
                return trad;
            }
        } catch (SQLException ae) {
            throw new DAOSysException("SQLException while getting Cercant traducci\ufffd; \n query = " + query + " :\n" + ae);
        } finally {
            close(result);
            close(stmt);
            close(dbConnection);
        }
    }

    /**
     * Expects the cursor to be on a row that has every column alias of getDetails; it neither
     * moves nor closes the result set. Code, responsible, photo codes, sex and contact data always
     * come from that row; only the texts depend on the language.
     */
    private UOModel getModelFromResultSet(ResultSet result, String idioma) throws DAOSysException {
        UOModel model = new UOModel();
        try {

            // The nine selected columns, in order, become camp1 to camp9: name, info,
            // abbreviation, type, masculine and feminine title, masculine and feminine treatment,
            // CV.
            String queryTraduccio = new StringBuilder("select  tun_nombre nom, tun_presen info, tun_abrevi abreviatura, ").append(
                    "ttt_tipo tipus, ttt_cargom carreg_m, ttt_cargof carreg_f, ttt_tratam tractament_m, ttt_trataf tractament_f, tun_cvresp cvresp ").append(
                    "from rsc_uniadm,rsc_trauna,rsc_tratrt ").append(
                    "where  una_codi = ?").append(" and tun_coduna=una_codi ").append(
                    "and ttt_codtrt = una_codtrt ").append("and tun_codidi=? ").append(
                    "and ttt_codidi=?").toString();

            model.setCodi(result.getString("codi"));
            model.setNomResponsable(result.getString("nom_responsable"));
            model.setFoto_p(result.getInt("foto_p"));
            model.setFoto_g(result.getInt("foto_g"));
            model.setSexe(result.getInt("sexe"));

            // Contact fields pass "" as nvl's second argument, unlike the text fields, which pass
            // the default-language column.
            model.setEmail(nvl(result.getString("email"), ""));
            model.setFax(nvl(result.getString("fax"), ""));
            model.setTelefon(nvl(result.getString("telefon"), ""));
            model.setUrl(nvl(result.getString("domini"), ""));
            String cvRespDef = null;
            // The CV is converted once here and reused by every branch below.
            if (result.getClob("cvresp") != null) {
                cvRespDef = convertClobToString(result.getClob("cvresp"));
            }


            if (idioma.equals(idioma_per_defecte)) {
                model.setNom(Format.initTab(result.getString("nom")));
                model.setAbreviatura(result.getString("abreviatura"));
                model.setCvResponsable(cvRespDef);
                model.setInfo(result.getString("info"));
                // Sex code 1 selects the _m columns; any other value, including 0 from a NULL
                // column, selects the _f ones.
                if (result.getInt("sexe") == 1) {
                    model.setTitolResponsable(result.getString("carreg_m"));
                    model.setTractamentResponsable(result.getString("tractament_m"));
                } else {
                    model.setTitolResponsable(result.getString("carreg_f"));
                    model.setTractamentResponsable(result.getString("tractament_f"));
                }
                model.setTipus(result.getString("tipus"));
            } else {
                try {
                    // Binds the unit code, then idioma twice, for tun_codidi and ttt_codidi in
                    // that order; nine columns makes getTraduccio read the CV as a Clob.
                    Traduccio uotrad = getTraduccio(queryTraduccio, 9, result.getString("codi"), idioma, idioma);
                    model.setNom(Format.initTab(nvl(uotrad.getCamp1(), result.getString("nom"))));
                    model.setInfo(nvl(uotrad.getCamp2(), result.getString("info")));
                    model.setAbreviatura(nvl(uotrad.getCamp3(), result.getString("abreviatura")));
                    model.setTipus(nvl(uotrad.getCamp4(), result.getString("tipus")));
                    if (result.getInt("sexe") == 1) {
                        // Masculine title and treatment come from camp5 and camp7, feminine ones
                        // from camp6 and camp8, matching the column order of queryTraduccio.
                        model.setTitolResponsable(nvl(uotrad.getCamp5(), result.getString("carreg_m")));
                        model.setTractamentResponsable(nvl(uotrad.getCamp7(), result.getString("tractament_m")));
                    } else {
                        model.setTitolResponsable(nvl(uotrad.getCamp6(), result.getString("carreg_f")));
                        model.setTractamentResponsable(nvl(uotrad.getCamp8(), result.getString("tractament_f")));
                    }
                    // Unlike the list methods, translated texts here are not checked for a minimum
                    // length.
                    model.setCvResponsable(nvl(uotrad.getCamp9(), cvRespDef));
                } //En cas que no trobis traducció
                catch (TraduccioFinderException ex) {
                    // Without a translation row this repeats the default-language branch exactly,
                    // so both paths fill the same fields.
                    model.setNom(Format.initTab(result.getString("nom")));
                    model.setAbreviatura(result.getString("abreviatura"));
                    model.setCvResponsable(cvRespDef);
                    model.setInfo(result.getString("info"));
                    if (result.getInt("sexe") == 1) {
                        model.setTitolResponsable(result.getString("carreg_m"));
                        model.setTractamentResponsable(result.getString("tractament_m"));
                    } else {
                        model.setTitolResponsable(result.getString("carreg_f"));
                        model.setTractamentResponsable(result.getString("tractament_f"));
                    }
                    model.setTipus(result.getString("tipus"));
                }
            }
            return model;
        } catch (SQLException se) {
            throw new DAOSysException("SQL Exception while getting UOModel; : \n" + se);
        }
    }
}
