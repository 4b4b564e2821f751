/*
 * Reads public procedures, their steps, documents and annexes from a JDBC database and maps the
 * rows into the actuacio model beans. Every query goes through consulta. It binds language pairs
 * first and then the caller's parameters by position, maps each row through a Fila callback, and
 * closes the result set, statement and connection. List and count methods append condition
 * fragments to LLISTA, and their placeholders must be bound in the same order as the fragments are
 * concatenated. Word searches load the matching list first and then filter it in memory with
 * CercadorCadenas. getActuacio chains several queries and one call to the normativa DAO.
 */
package es.bralera.sac.actuacio.dao;

import es.bralera.sac.actuacio.exceptions.ActuacioDAOFinderException;
import es.bralera.sac.actuacio.model.ActuacioMinModel;
import es.bralera.sac.actuacio.model.ActuacioModel;
import es.bralera.sac.actuacio.model.AnnexeModel;
import es.bralera.sac.actuacio.model.DocumentModel;
import es.bralera.sac.actuacio.model.TramitModel;
import es.bralera.sac.cercador.dao.CercadorCadenas;
import es.bralera.sac.normativa.dao.NormativaDAOFactory;
import es.bralera.sac.normativa.exceptions.NormativaDAOFinderException;
import es.bralera.util.dao.DAO;
import es.bralera.util.exceptions.DAOSysException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Data access for procedures (rsc_proced). Texts come from the default-language row of each
 * translation table (alias d), overridden field by field by the requested language's row (alias t).
 * Lists hold the public procedures (pro_valida = 1), newest publication date first.
 */
public class ActuacioDAOImpl extends DAO implements ActuacioDAO {

    /**
     * Bound as the first value of every language pair in consulta. Because the d alias is an inner
     * join, a procedure, step or document with no row in this language is left out of all results,
     * whatever idioma is.
     */
    private static String idioma_per_defecte = "ca";
    /**
     * Column-name suffixes indexed by the int language of annexesByActuacio. Index 0 gives the
     * bare column, so the coalesce falls back to the same column. An index below 0 or above 4
     * throws ArrayIndexOutOfBoundsException.
     */
    private static String[] sufixos = {"", "_es", "_en", "_fr", "_de"};

    // Two language pairs (default, idioma): one for the procedure's texts, one for its unit's name.
    private static final String PROC = " from rsc_proced join rsc_trapro d on d.tpr_codpro = pro_codi and d.tpr_codidi = ?"
            + " left join rsc_trapro t on t.tpr_codpro = pro_codi and t.tpr_codidi = ?"
            + " left join rsc_trauna ud on ud.tun_coduna = pro_coduna and ud.tun_codidi = ?"
            + " left join rsc_trauna ut on ut.tun_coduna = pro_coduna and ut.tun_codidi = ? ";
    /**
     * The column order (code, name, summary, date, unit name, pro_tramit) is what
     * getActuacioMinModel reads by position. PROC needs two language pairs, four placeholders,
     * before any condition parameter. It already ends in a where clause, so every appended
     * fragment starts with " and".
     */
    private static final String LLISTA = "select pro_codi, " + tr("tpr_nombre") + ", " + tr("tpr_resume")
            + ", pro_fecpub, coalesce(ut.tun_nombre, ud.tun_nombre), pro_tramit" + PROC + "where pro_valida = 1";
    /**
     * UO, FAMILIA and MATERIA each add one placeholder, and VIGOR adds none. In FAMILIA + UO the
     * family code is bound before the unit code.
     */
    private static final String UO = " and pro_coduna = ?";
    private static final String FAMILIA = " and pro_codfam = ?";
    private static final String MATERIA = " and pro_codi in (select prm_codpro from rsc_promat where prm_codmat = ?)";
    /**
     * A null expiry date means the procedure never lapses. Otherwise it must still lie after the
     * database's current date.
     */
    private static final String VIGOR = " and (pro_feccad is null or pro_feccad > sysdate)";
    /**
     * Takes one language pair. It ends in "where ", so the caller's condition is pasted directly
     * after it and that condition's placeholders follow the pair.
     */
    private static final String DOCS = "select " + tr("tdo_titulo") + ", " + tr("tdo_descri") + ", " + tr("tdo_codarc")
            + " from rsc_docume join rsc_tradoc d on d.tdo_coddoc = doc_codi and d.tdo_codidi = ?"
            + " left join rsc_tradoc t on t.tdo_coddoc = doc_codi and t.tdo_codidi = ? where ";

    /**
     * Row mapper that consulta calls once per row while the cursor is on that row. Each returned
     * object becomes one list element, in row order.
     */
    private interface Fila {
        Object llegeix(ResultSet rs) throws SQLException;
    }

    public ActuacioDAOImpl(String jndiName) throws DAOSysException {
        super(jndiName);
    }

    /**
     * Example: tr("tpr_nombre") gives "coalesce(t.tpr_nombre, d.tpr_nombre)", which is the
     * requested-language text when it is not null and the default-language text otherwise. It only
     * works in queries that alias the translation tables t and d.
     */
    private static String tr(String camp) {
        return "coalesce(t." + camp + ", d." + camp + ")";
    }

    /**
     * A procedure that is not public comes back with codi "-1", unless cip is "s" (preview).
     */
    public ActuacioModel getActuacio(String id, String idioma, String cip) throws DAOSysException, ActuacioDAOFinderException {
        // Columns 1–9 are fixed. The nine translated texts follow as columns 10–18 in the order of
        // camps, which is the order the row mapper below reads them.
        String query = "select pro_codi, pro_coduna, pro_unires, pro_fecpub, pro_valida, pro_tramit, pro_versio, pro_urlext, coalesce(ut.tun_nombre, ud.tun_nombre)";
        String[] camps = {"tpr_nombre", "tpr_resume", "tpr_destin", "tpr_requis", "tpr_plazos", "tpr_silenc", "tpr_recurs", "tpr_observ", "tpr_lugar"};
        for (int i = 0; i < camps.length; i++) {
            query += ", " + tr(camps[i]);
        }
        // Two language pairs for PROC, then id, so id is the fifth placeholder. Column 5 is
        // pro_valida.
        List files = consulta(query + PROC + "where pro_codi = ?", rs -> {
            ActuacioModel m = new ActuacioModel();
            // Unless cip is "s" in any case, a row whose pro_valida is not 1 yields a model
            // holding only codi "-1". A null cip also hides it, because equalsIgnoreCase(null) is
            // false.
            if (rs.getInt(5) != 1 && !"s".equalsIgnoreCase(cip)) {
                m.setCodi("-1");
                return m;
            }
            m.setCodi(rs.getString(1));
            m.setCodiOrganismeGenerador(rs.getString(2));
            // Only the single pro_unires code is stored, wrapped in an immutable one-element list.
            m.setOrganismesResolutoris(Collections.singletonList(rs.getString(3)));
            m.setData(rs.getDate(4));
            m.setIdTramite(rs.getString(6));
            m.setVersionTramite(rs.getString(7));
            m.setUrlExternaTramite(rs.getString(8));
            m.setOrganismeGenerador(rs.getString(9));
            m.setNom(rs.getString(10));
            m.setResum(rs.getString(11));
            m.setDestinataris(rs.getString(12));
            m.setRequisits(rs.getString(13));
            m.setTerminis(rs.getString(14));
            m.setSilenci(rs.getString(15));
            m.setRecursos(rs.getString(16));
            m.setObservacions(rs.getString(17));
            m.setLloc(rs.getString(18));
            return m;
        }, 2, idioma, id);
        // No row at all is a finder error. When rows exist, only the first is used.
        if (files.isEmpty()) {
            throw new ActuacioDAOFinderException("No existeix l'actuacio amb codi " + id);
        }
        ActuacioModel model = (ActuacioModel) files.get(0);
        // A hidden procedure is returned before any related data is loaded, so its normatives,
        // tramit and documents stay null.
        if ("-1".equals(model.getCodi())) {
            return model;
        }
        try {
            // A finder failure in the normativa DAO is rethrown as DAOSysException, so callers see
            // it as a system error rather than a not-found.
            model.setNormatives(NormativaDAOFactory.getDAO().normativesByActuacio(id, idioma));
        } catch (NormativaDAOFinderException e) {
            throw new DAOSysException("Error while getting normatives of actuacio " + id + " :\n" + e);
        }
        // One language pair then id. Steps come back in tra_orden order. Column 1 (tra_codi) is
        // only used to look up each step's documents.
        model.setTramit(consulta("select tra_codi, tra_fase, " + tr("ttr_descri") + ", " + tr("ttr_docume") + ", " + tr("ttr_requis") + ", " + tr("ttr_plazos")
                + " from rsc_tramit join rsc_tratra d on d.ttr_codtra = tra_codi and d.ttr_codidi = ?"
                + " left join rsc_tratra t on t.ttr_codtra = tra_codi and t.ttr_codidi = ? where tra_codpro = ? order by tra_orden", rs -> {
            TramitModel m = new TramitModel();
            m.setFase(rs.getString(2));
            m.setDescripcio(rs.getString(3));
            m.setDocumentacio(rs.getString(4));
            m.setRequisits(rs.getString(5));
            m.setTermini(rs.getString(6));
            // Runs inside the row mapper, so each step triggers two more consulta calls while the
            // step query is still open. "I" rows fill docsInformatius and "F" rows fill
            // formularis.
            m.setDocsInformatius(documents(idioma, "doc_codtra = ? and doc_tipo = ?", rs.getString(1), "I"));
            m.setFormularis(documents(idioma, "doc_codtra = ? and doc_tipo = ?", rs.getString(1), "F"));
            return m;
        }, 1, idioma, id));
        // Procedure-level documents are those attached to no step (doc_codtra null), so step
        // documents are not listed twice.
        model.setDocuments(documents(idioma, "doc_codpro = ? and doc_codtra is null", id));
        return model;
    }

    /**
     * The placeholders in cond are bound after DOCS's language pair. arxiu is read with getInt, so
     * a NULL file code becomes 0.
     */
    private Collection documents(String idioma, String cond, Object... params) throws DAOSysException {
        return consulta(DOCS + cond + " order by doc_orden", rs -> {
            DocumentModel m = new DocumentModel();
            m.setTitol(rs.getString(1));
            m.setDescripcio(rs.getString(2));
            m.setArxiu(rs.getInt(3));
            return m;
        }, 1, idioma, params);
    }

    public Collection actuacionsByMateria(int materia, String idioma) throws DAOSysException {
        return actuacions(MATERIA, idioma, materia);
    }

    public int numeroActuacionsByMateria(int materia, String idioma) throws DAOSysException {
        return compta(MATERIA, idioma, materia);
    }

    /**
     * Runs the same query as actuacionsByUO.
     */
    public Collection actuacionsByUORSS(int codiUO, String idioma) throws DAOSysException {
        return actuacions(UO, idioma, codiUO);
    }

    public Collection actuacionsByUO(int codiUO, String idioma) throws DAOSysException {
        return actuacions(UO, idioma, codiUO);
    }

    /**
     * Uses the same condition and bindings as actuacionsByUO, so the count matches that list's
     * size.
     */
    public int cuentaActuacionsByUO(int codi, String idioma) throws DAOSysException {
        return compta(UO, idioma, codi);
    }

    public Collection actuacionsByFamilia(int codi, String idioma) throws DAOSysException {
        return actuacions(FAMILIA, idioma, codi);
    }

    public Collection actuacionsByFamiliaUO(int codi, int codiUnitat, String idioma) throws DAOSysException {
        return actuacions(FAMILIA + UO, idioma, codi, codiUnitat);
    }

    public int cuentaActuacionsByFamiliaUO(int codi, int codiUnitat, String idioma) throws DAOSysException {
        return compta(FAMILIA + UO, idioma, codi, codiUnitat);
    }

    public Collection actuacionsByFamiliaMat(int codi, int materia, String idioma) throws DAOSysException {
        return actuacions(FAMILIA + MATERIA, idioma, codi, materia);
    }

    /**
     * Visited procedures in the default language, most visits (int_est_act) first.
     */
    public Collection actuacionsMasVisto() throws DAOSysException {
        // Both halves of the language pair are the default language. Procedures are ranked by the
        // summed numdata of their int_est_act rows, and ties are broken by newest publication
        // date.
        return consulta(LLISTA + " and pro_codi in (select act_codi from int_est_act)"
                + " order by (select sum(numdata) from int_est_act where act_codi = pro_codi) desc, pro_fecpub desc",
                this::getActuacioMinModel, 2, idioma_per_defecte);
    }

    /**
     * solovigor "si" keeps only the procedures in force.
     */
    public Collection actuacionsByWord(String p, String idioma, String solovigor) throws DAOSysException {
        // Any value other than "si" in any case, including null, searches all public procedures.
        return cerca(p, idioma, "SI".equalsIgnoreCase(solovigor) ? VIGOR : "");
    }

    /**
     * uo: unit code, null or "" for all; solovigor as in actuacionsByWord; idisel: the language
     * searched and returned, null or "" for idioma.
     */
    public Collection actuacionsByAvanzado(String p, String idioma, String uo, String solovigor, String idisel) throws DAOSysException {
        // idisel, when given, replaces idioma both as the language of the returned texts and as
        // the language CercadorCadenas normalises with.
        String lang = idisel == null || idisel.equals("") ? idioma : idisel;
        String cond = "SI".equalsIgnoreCase(solovigor) ? VIGOR : "";
        if (uo == null || uo.equals("")) {
            return cerca(p, lang, cond);
        }
        // The unit code is bound as a String through setObject. It is appended after VIGOR, which
        // has no placeholder, so it is the only condition parameter.
        return cerca(p, lang, cond + UO, uo);
    }

    /**
     * Annexes of the procedure in anexos (modulo 'A'), in the language of index idioma (0 "ca", 1
     * "es", 2 "en", 3 "fr", 4 "de") or the default one where that is null.
     */
    public Collection annexesByActuacio(String id, int idioma) throws DAOSysException {
        // No language pair is bound (idiomes 0), so the null idioma is never used. id and "A" fill
        // the two placeholders.
        String sufix = sufixos[idioma];
        return consulta("select coalesce(a.objeto" + sufix + ", a.objeto), a.orden, coalesce(a.titulo" + sufix + ", a.titulo)"
                + " from anexos a where a.codigo = ? and a.modulo = ? order by a.orden", rs -> {
            AnnexeModel m = new AnnexeModel();
            m.setObjecte(rs.getString(1));
            m.setOrdre(rs.getInt(2));
            m.setTitol(rs.getString(3));
            return m;
        }, 0, null, id, "A");
    }

    /**
     * Procedures whose name and summary hold every word of p; if none does, those holding some of
     * them (word rules of CercadorCadenas, as the search engine does).
     */
    private Collection cerca(String p, String idioma, String cond, Object... params) throws DAOSysException {
        // Example: if p yields the words "llicencia" and "obres", a procedure matching both goes
        // into totes and one matching only "obres" goes into algunes. The second one is returned
        // only when no procedure matches both.
        CercadorCadenas cadenes = new CercadorCadenas();
        ArrayList paraules = cadenes.getArrayListFromString(cadenes.prepararCadena(nvl(p), idioma, true));
        Collection totes = new ArrayList();
        Collection algunes = new ArrayList();
        // The candidate list already applies cond and params through actuacions, so the word
        // filter only narrows the public, newest-first list.
        for (Object o : actuacions(cond, idioma, params)) {
            ActuacioMinModel a = (ActuacioMinModel) o;
            // Name and summary are normalised with the same language as the query words, so both
            // sides are compared under the same rules.
            String text = cadenes.prepararCadena(nvl(a.getNom()) + " " + nvl(a.getResum()), idioma, false);
            int n = cadenes.getNumberWordsFind(paraules, cadenes.getHashtableFromString(text));
            if (n > 0) {
                (n == paraules.size() ? totes : algunes).add(a);
            }
        }
        // Within each group the newest-first order of actuacions is kept.
        return totes.isEmpty() ? algunes : totes;
    }

    /**
     * Shared by every list method. The condition parameters are bound after LLISTA's two language
     * pairs.
     */
    private Collection actuacions(String cond, String idioma, Object... params) throws DAOSysException {
        return consulta(LLISTA + cond + " order by pro_fecpub desc", this::getActuacioMinModel, 2, idioma, params);
    }

    // Counts the rows that actuacions returns for the same condition.
    private int compta(String cond, String idioma, Object... params) throws DAOSysException {
        // Wraps the same LLISTA + cond in count(*) and binds it identically, so the number equals
        // the size of actuacions for the same arguments. The single row's int is autoboxed to
        // Integer.
        return (Integer) consulta("select count(*) from (" + LLISTA + cond + ")", rs -> rs.getInt(1), 2, idioma, params).get(0);
    }

    /**
     * Reads columns 1–6 by position, so any change to LLISTA's select list must be mirrored here.
     */
    private ActuacioMinModel getActuacioMinModel(ResultSet rs) throws SQLException {
        ActuacioMinModel m = new ActuacioMinModel();
        m.setCodi(rs.getString(1));
        m.setNom(rs.getString(2));
        m.setResum(rs.getString(3));
        m.setData(rs.getDate(4));
        m.setOrganismeGenerador(rs.getString(5));
        m.setIdTramite(rs.getString(6));
        return m;
    }

    /**
     * Runs query binding first idiomes pairs (default language, idioma), then params, and maps
     * each row with fila.
     */
    private List consulta(String query, Fila fila, int idiomes, String idioma, Object... params) throws DAOSysException {
        // Declared outside try so that finally can reach whichever of them was opened.
        Connection dbConnection = null;
        PreparedStatement stmt = null;
        ResultSet result = null;
        List values = new ArrayList();
        try {
            dbConnection = getDBConnection();
            stmt = dbConnection.prepareStatement(query);
            // One counter runs through both loops. With idiomes 2 and one param the binding is 1
            // default, 2 idioma, 3 default, 4 idioma, 5 param, which matches the d, t, ud, ut
            // aliases of PROC.
            int n = 1;
            for (int i = 0; i < idiomes; i++) {
                stmt.setString(n++, idioma_per_defecte);
                stmt.setString(n++, idioma);
            }
            for (int i = 0; i < params.length; i++) {
                stmt.setObject(n++, params[i]);
            }
            result = stmt.executeQuery();
            // Every row is mapped before finally closes the cursor, so the returned objects never
            // reach back into the result set.
            while (result.next()) {
                values.add(fila.llegeix(result));
            }
            return values;
        } catch (SQLException ae) {
            // The SQL text is included in the message so that a failing query can be traced to its
            // composed fragments.
            throw new DAOSysException("SQLException while getting actuacions; \n query = " + query + " :\n" + ae);
        } finally {
            close(result);
            close(stmt);
            close(dbConnection);
        }
    }
}
