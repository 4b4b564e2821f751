/*
 * Looks up sections, materias and procedures in a JDBC data source and turns their rows into
 * SeccionModel, MateriaModel and ActuacioModel objects, and also writes search statistics. Each
 * query method gets its own connection from getDBConnection, runs its SQL through the private
 * ejecuta helper, maps rows with a rellena method, and closes the result set and the connection in
 * a finally block. Multi-word searches clean the user text with CercadorCadenas and split it into
 * a word list. They then fetch every candidate row, clean each row's text the same way and count
 * how many searched words it contains. Rows that contain every word are returned in preference to
 * rows that contain only some. The class keeps no instance state between calls.
 */
package es.bralera.sac.cercador.dao;

import es.bralera.link.materia.model.MateriaModel;
import es.bralera.sac.actuacio.model.ActuacioModel;
import es.bralera.sac.cercador.exceptions.CercadorDAOFinderException;
import es.bralera.sac.cercador.model.SeccionModel;
import es.bralera.util.dao.DAO;
import es.bralera.util.exceptions.DAOSysException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;

/**
 *  Clase DAO que hereda de DAO y se comunica con BB DD para obtener
 * la informaci&oacute;n del cercador.
 */
public class CercadorDAOImpl extends DAO implements CercadorDAO {

    
    /**
     * Binds this DAO to the JNDI name java:/comp/env/jdbc/SacDS through the DAO constructor. A
     * DAOSysException from that constructor propagates to whoever creates the object.
     */
    public CercadorDAOImpl() throws DAOSysException  {
    	super("java:/comp/env/jdbc/SacDS");
    }

    /**
     * Returns the one section with this code in this language. The int code is appended to the SQL
     * text and the language is bound as the only parameter. Only the first row is used. When no
     * row exists, the CercadorDAOFinderException thrown inside the try is caught by the catch
     * (Exception) below and rewrapped, so callers always receive a DAOSysException that carries
     * the query text.
     */
    public SeccionModel getDetailsSeccion(int code, String idioma) throws DAOSysException {
        // The column order must match the positions that rellenaSeccionFromResultSet reads: 1
        // name, 2 description, 3 short description, 4 URL.
        StringBuilder query = new StringBuilder("select tr.TFI_TITULO, tr.TFI_DESCRI, tr.TFI_DESABR, tr.TFI_URL from RSC_TRAFIC tr where tr.TFI_CODFIC=");
        query.append(code)
             .append(" and tr.TFI_CODIDI=?");
        
        Connection con = null;
        ResultSet rs = null;
        SeccionModel seccion;
        try {
            con = getDBConnection();
            // ejecuta returns a result set whose statement is set to closeOnCompletion, so
            // close(rs) in the finally block also closes that statement.
            rs = ejecuta(con, query.toString(), idioma);

            if (rs.next()) {
                seccion = rellenaSeccionFromResultSet(rs, con);
            } else { //no encuentra alguno de los parametros
                throw new CercadorDAOFinderException(new StringBuilder("No existeix la seccion amb el codi ")
                                                     .append(code)
                                                     .append(" y el idioma ")
                                                     .append(idioma).toString());
            }
        } catch (Exception sqle) {         
            throw new DAOSysException(new StringBuilder("CercadorDAOImpl.getDetailsSeccion(")
                                      .append(code)
                                      .append(")").toString(),
                                      new StringBuilder("Excepci\ufffd SQL realitzant consulta : ")
                                      .append(query).toString(),
                                      sqle);
        } finally {
            // The result set is closed before the connection that produced it. Both closes also
            // run after a failure.
            close(rs);
            close(con);
        }
        return seccion;
    }

    /**
     * Lists every section of a category in a language by searching for the empty word. The LIKE
     * pattern then becomes "%%", which matches any description that is not null.
     */
    public Collection getCollectionSeccion(String categoria, String idioma) throws DAOSysException {
        try {
            return findSeccionesByWord("", categoria, idioma);
        } catch (Exception sqle) {
            throw new DAOSysException("CercadorDAOImpl.getCollectionSeccion('',categoria,idioma)",
                                      "Excepci\ufffd SQL realitzant consulta : ", sqle);
        }
    }

    /**
     * Cleans the user text with prepararCadena, passing the netpreposiciones flag through, and
     * splits it into a word list that is then scored row by row. The two string calls sit outside
     * the try, so any exception they raise reaches the caller without being wrapped.
     */
    public Collection findSeccionesByWords(String wordstofind, String categoria, String idioma, boolean netpreposiciones) throws DAOSysException {
    
        CercadorCadenas tratacadenas = new CercadorCadenas();
   
        wordstofind = tratacadenas.prepararCadena(wordstofind, idioma, netpreposiciones);
        ArrayList listapalabras = tratacadenas.getArrayListFromString(wordstofind);

        try {
            return findSeccionesByListaWords(listapalabras, categoria, idioma);
        } catch (Exception sqle) {
            throw new DAOSysException(new StringBuilder("CercadorDAOImpl.findSeccionesByWords(")
                                      .append(wordstofind)
                                      .append(",")
                                      .append(categoria).append(",")
                                      .append(idioma)
                                      .append(")").toString(),
                                      "Excepci\ufffd SQL realitzant consulta : ", sqle);
        }
    }
    
    /**
     * Substring search on the upper-cased description within one category (FUA_CODSEC) and one
     * language. The word is wrapped in % but is not upper-cased here, so a match on letters needs
     * the word to be in upper case already. For example, "TAX" gives the pattern "%TAX%".
     */
    private Collection findSeccionesByWord(String wordtofind, String categoria, String idioma) throws DAOSysException {
        Collection coleccion = new ArrayList();
        
        // la descripción se obtiene en mayúsculas para comparar sin distinguir mayúsculas
        String query = "select tr.TFI_TITULO, UPPER(tr.TFI_DESCRI) TFI_DESCRI, tr.TFI_DESABR, tr.TFI_URL ";
        query += " from RSC_TRAFIC tr, RSC_FICHUA fi where fi.FUA_CODSEC=?";
        query += " and fi.FUA_CODFIC=tr.TFI_CODFIC" ;
        query += " and tr.TFI_CODIDI=?";
        query += " and UPPER(tr.TFI_DESCRI)"+" like ?";
        
        // traza has an empty body, so this call and every other trace call have no effect.
        traza("BUSCOOO SECCCION POR PALABRAAA");
        
        Connection con = null;
        ResultSet rs = null;

        try {
            con = getDBConnection();
            // Parameters bind in the order of the markers: categoria to FUA_CODSEC, idioma to
            // TFI_CODIDI, and the wrapped word to LIKE.
            rs = ejecuta(con, query, categoria, idioma, "%"+wordtofind+"%");

            while (rs.next()) {
                // creamos el objeto seccion y rellenamos
                SeccionModel seccion = rellenaSeccionFromResultSet(rs, con);
                coleccion.add(seccion);
            }
            return coleccion;
        } catch (SQLException sqle) {          
            // Only SQLException is caught here, so a DAOSysException from
            // rellenaSeccionFromResultSet propagates unchanged.
            throw new DAOSysException(new StringBuilder("CercadorDAOImpl.findSeccecionsByWord(")
                                      .append(wordtofind)
                                      .append(",")
                                      .append(categoria)
                                      .append(",")
                                      .append(idioma)
                                      .append(")").toString(),
                                      new StringBuilder("Excepci\ufffd SQL realitzant consulta : ")
                                      .append(query).toString(),
                                      sqle);
        } finally {
            close(rs);
            close(con);
        }
    }

    /**
     * Fetches all sections of the category and language with no text filter and scores each one in
     * memory. For example, with the list [A, B], a description containing A and B scores 2, which
     * equals the list size, so it goes to the AND list. One with only A goes to the OR list, and
     * one with neither is dropped. The AND list is returned when it is non-empty, otherwise the OR
     * list. Result order is whatever order the database returns, because the query has no ORDER
     * BY.
     */
    private Collection findSeccionesByListaWords(ArrayList listapalabras, String categoria, String idioma) throws DAOSysException {


        Collection colecciondeAND = new ArrayList();
        Collection colecciondeOR = new ArrayList();
        
        int numeropalabras = listapalabras.size();
        
        // la descripción se obtiene en mayúsculas para comparar sin distinguir mayúsculas
        String query = "select tr.TFI_TITULO, UPPER(tr.TFI_DESCRI) TFI_DESCRI, tr.TFI_DESABR, tr.TFI_URL ";
        query += " from RSC_TRAFIC tr, RSC_FICHUA fi where fi.FUA_CODSEC=?";
        query += " and fi.FUA_CODFIC=tr.TFI_CODFIC" ;
        query += " and tr.TFI_CODIDI=?";
        
        Connection con = null;
        ResultSet rs = null;
        
        traza("BUSCOOO SECCCION POR LISTAAA PALABRAAAS");
        
        try {
            con = getDBConnection();
            rs = ejecuta(con, query, categoria, idioma);

            final CercadorCadenas tratacadenas = new CercadorCadenas();
            
            // para cada seccion contamos cuántas de las palabras buscadas
            // aparecen en su descripción
            while (rs.next()) {
                // The model is filled by column position first, then the same row's TFI_DESCRI is
                // read again by label. That label is the alias of UPPER(tr.TFI_DESCRI), so the
                // scored text is the upper-cased description.
                SeccionModel seccion = rellenaSeccionFromResultSet(rs, con);         
                Hashtable hashtmp = new Hashtable();
                // obtenemos esta linea y la separamos en palabras para crear una lista (no se repiten valores)
                String cadenawords = rs.getString("TFI_DESCRI");
                // The row text goes through the same prepararCadena as the user words, but always
                // with false, whatever flag the caller passed for the search words.
                cadenawords = tratacadenas.prepararCadena(cadenawords, idioma, false);
                
                //se crea un Hashtable de palabras (aquellas que existan en la colección)
                hashtmp = tratacadenas.getHashtableFromString(cadenawords);
            
                // obtenemos cuántas palabras de la lista aparecen
                // en esta línea
                int numeropalabrascoincidentes = tratacadenas.getNumberWordsFind(listapalabras,hashtmp);
                // A row must share at least one word to be kept. A full count places it in the AND
                // result and a partial count places it in the OR result.
                if (numeropalabrascoincidentes != 0) {
                    if (numeropalabrascoincidentes == numeropalabras)
                        colecciondeAND.add(seccion);
                    else
                        colecciondeOR.add(seccion);
                }
            }
        } catch (SQLException sqle) {
            throw new DAOSysException("CercadorDAOImpl.findSeccionesByListaWords(lista,categoria,idioma)",
                                      new StringBuilder("Excepci\ufffd SQL realitzant consulta : ")
                                      .append(query).toString(),
                                      sqle);
        } finally {
            close(rs);
            close(con);
        }
        // si la colección de la AND tiene elementos, ésta será la colección a devolver
        if (colecciondeAND.size() > 0) return colecciondeAND;
        
        // si no, se devuelve la OR
        return colecciondeOR;
    }
    
    /* Obtiene el modelo de Seccion a partir de un resultSet
     */
    private SeccionModel rellenaSeccionFromResultSet(ResultSet rs, Connection con) throws DAOSysException {
        // Maps columns 1 to 4 into a SeccionModel. The description is read first as a Clob and
        // converted with convertClobToString. When getClob returns null, the column is read with
        // getString instead. An SQLException becomes a DAOSysException whose message includes the
        // result set and the error text.
        try {
            traza("ENTRA EN RELLENA");
            SeccionModel seccion = new SeccionModel();
            seccion.setNom(rs.getString(1));

            // la desc nos puede devolver un tipo Clob, por lo tanto tendremos en cuenta esto
            if (rs.getClob(2)!=null)
                seccion.setDesc(convertClobToString(rs.getClob(2)));                
            else
                seccion.setDesc(rs.getString(2));

            seccion.setDescabr(rs.getString(3));
            seccion.setUrl(rs.getString(4));
            traza("SALE DE RELLENA");
         
            return seccion;
        } catch (SQLException se) {
            throw new DAOSysException(new StringBuilder("SQL Exception while getting CercadorModel; resultSet = ")
                                      .append(rs).append(", : \n")
                                      .append(se).toString());
        }
    }
 
    /* MATERIAS */
    public MateriaModel getDetailsMateria(int code, String idioma) throws DAOSysException {
        // Same lookup pattern as getDetailsSeccion, applied to materias. The code, name and
        // description columns line up with positions 1 to 3 of rellenaMateriaFromResultSet, and a
        // missing row also ends as a DAOSysException.
        StringBuilder query = new StringBuilder("select tm.TMA_CODMAT, tm.TMA_NOMBRE, tm.TMA_DESCRI from RSC_TRAMAT tm where tm.TMA_CODMAT=");
        query.append(code).
              append(" and tm.TMA_CODIDI=?");
              
       
        Connection con = null;
        ResultSet rs = null;
        MateriaModel materia;
        try {
            con = getDBConnection();
            rs = ejecuta(con, query.toString(), idioma);

            if (rs.next()) {
                materia = rellenaMateriaFromResultSet(rs, con);
        
            } else { //no encuentra alguno de los parametros
                throw new CercadorDAOFinderException(new StringBuilder("No existeix la materia amb el codi ")
                                                     .append(code)
                                                     .append(" y el idioma ")
                                                     .append(idioma).toString());
            }
        } catch (Exception sqle) {          
            throw new DAOSysException(new StringBuilder("CercadorDAOImpl.getDetailsMateria(")
                                      .append(code)
                                      .append(")").toString(),
                                      new StringBuilder("Excepci\ufffd SQL realitzant consulta : ")
                                      .append(query).toString(),
                                      sqle);
        } finally {
            close(rs);
            close(con);
        }
        return materia;
    }
   
    /**
     * Returns every materia of a language by searching with the empty word, which gives the
     * pattern "%%".
     */
    public Collection getCollectionMateria(String idioma) throws DAOSysException {
        try {
            // se ejecuta el findMateriasByWord con palabra buscada vacia
            return findMateriasByWord("", idioma);
            
        } catch (Exception sqle) {
            throw new DAOSysException("CercadorDAOImpl.getCollectionSeccion('',categoria,idioma)",
                                      "Excepci\ufffd SQL realitzant consulta : ", sqle);
        }
    }

        
    //seleccionamos las materias cuya descripción contenga la palabra buscada
    private Collection findMateriasByWord(String wordtofind, String idioma) throws DAOSysException {
        Collection coleccion = new ArrayList();
        // The description is selected upper-cased under its own column name, so the models built
        // here hold TMA_DESCRI in upper case.
        String query = "select tm.TMA_CODMAT, tm.TMA_NOMBRE, UPPER(tm.TMA_DESCRI) TMA_DESCRI ";
        
        query += " from RSC_TRAMAT tm where tm.TMA_CODIDI=?" ;
        
        query += " and UPPER(tm.TMA_DESCRI)"+" like ?";
        
        traza("query "+query);
        Connection con = null;
        ResultSet rs = null;
        
        try {
            con = getDBConnection();
            // idioma binds to TMA_CODIDI and the %-wrapped word binds to LIKE. As in the section
            // search, the word itself is not upper-cased.
            rs = ejecuta(con, query, idioma, "%"+wordtofind+"%");

            while (rs.next()) {
                // creamos el objeto materia y rellenamos
                MateriaModel materia = rellenaMateriaFromResultSet(rs, con);
                coleccion.add(materia);
            }
            return coleccion;
        } catch (Exception sqle) {          
            throw new DAOSysException(new StringBuilder("CercadorDAOImpl.findMateriasByWord(")
                                      .append(wordtofind)
                                      .append(",idioma)").toString(),
                                      new StringBuilder("Excepci\ufffd SQL realitzant consulta : ")
                                      .append(query).toString(),
                                      sqle);
        } finally {
            close(rs);
            close(con);
        }
    }

     /**
      * Same flow as findSeccionesByWords, but it has no category and scores each materia against
      * its keyword column instead of its description.
      */
     public Collection findMateriasByWords(String wordstofind, String idioma, boolean netpreposiciones) throws DAOSysException {
    
        CercadorCadenas tratacadenas = new CercadorCadenas();
   
        wordstofind = tratacadenas.prepararCadena(wordstofind, idioma, netpreposiciones);
        ArrayList listapalabras = tratacadenas.getArrayListFromString(wordstofind);

        try {
            return findMateriasByListaWords(listapalabras, idioma);
        } catch (Exception sqle) {
            throw new DAOSysException(new StringBuilder("CercadorDAOImpl.findMateriasByWords(")
                                      .append(wordstofind)
                                      .append(",idioma)").toString(),
                                      "Excepci\ufffd SQL realitzant consulta : ", sqle);
        }
    }
    
     /**
      * Same flow again, scoring procedures against their summary text. Nothing filters by
      * category.
      */
     public Collection findProcedimientoByWords(String wordstofind, String idioma, boolean netpreposiciones) throws DAOSysException {
         CercadorCadenas tratacadenas = new CercadorCadenas();
         wordstofind = tratacadenas.prepararCadena(wordstofind, idioma, netpreposiciones);
         ArrayList listapalabras = tratacadenas.getArrayListFromString(wordstofind);
         try {
             return findProcedimientoByListaWords(listapalabras, idioma);
         } catch (Exception sqle) {
             throw new DAOSysException(new StringBuilder("CercadorDAOImpl.findProcedimientoByWords(")
                                       .append(wordstofind)
                                       .append(",idioma)").toString(),
                                       "Excepci\ufffd SQL realitzant consulta : ", sqle);
         }
     }
    
    // de esta forma obtenemos las palabras que se buscan entre 
    // las palabras clave de cada materia
    
    private Collection findMateriasByListaWords(ArrayList listapalabras, String idioma) throws DAOSysException {
        // Loads every materia of the language along with its upper-cased keywords (TMA_PALCLA). It
        // then applies the same all-words-first rule as the section search.
        Collection colecciondeAND = new ArrayList();
        Collection colecciondeOR = new ArrayList();
        
        //¿de cuántas palabras consta la búsqueda? :
        int numeropalabras = listapalabras.size();
       
        // seleccionamos las materias posibles
        String query = "select tm.TMA_CODMAT, tm.TMA_NOMBRE, UPPER(tm.TMA_PALCLA) TMA_PALCLA from RSC_TRAMAT tm where tm.TMA_CODIDI=?";
              
        Connection con = null;
        ResultSet rs = null;
        
        try {
            con = getDBConnection();
            rs = ejecuta(con, query, idioma);

            final CercadorCadenas tratacadenas = new CercadorCadenas();
            
            // hacemos esto con cada una de las materias encontradas
            // tomamos las palabras clave y las convertimos a un hashtable de palabras
            
            // buscamos las palabras que coinciden con las de la búsqueda
            // obtenemos el número de coincidencias de palabras
            // si coincide con todas, se mete en una colección de AND
            // si no, en una de OR
            
            while (rs.next()) {
                // rellenaMateriaFromResultSet reads column 3, which in this query is
                // UPPER(TMA_PALCLA). So the descripcio of each materia returned here holds its
                // keywords, not TMA_DESCRI.
                MateriaModel materia = rellenaMateriaFromResultSet(rs, con);
                Hashtable hashtmp = new Hashtable();
                // obtenemos esta linea y la separamos en palabras para crear una lista (no se repiten valores)
                String cadenawords = (rs.getString("TMA_PALCLA")!= null)?
                                      rs.getString("TMA_PALCLA") : "";
                
                // The null check above replaces a missing keyword column with an empty string, so
                // prepararCadena never receives null from this column.
                cadenawords = tratacadenas.prepararCadena(cadenawords, idioma, false);
                traza("PALABRAS RECOGIGDAS EN MATERIAS: "+cadenawords);
                
                //se crea un Hashtable de palabras (aquellas que existan en la colección)
                hashtmp = tratacadenas.getHashtableFromString(cadenawords);
            
                // obtenemos cuántas palabras de la lista aparecen
                // en esta línea
                
                int numeropalabrascoincidentes = tratacadenas.getNumberWordsFind(listapalabras,hashtmp);
                if (numeropalabrascoincidentes != 0) {
                    if (numeropalabrascoincidentes == numeropalabras)
                        colecciondeAND.add(materia);
                    else
                        colecciondeOR.add(materia);
                }
            }
        } catch (Exception sqle) {          
            throw new DAOSysException("CercadorDAOImpl.findMateriasByListaWords(lista,idioma)",
                                      new StringBuilder("Excepci\ufffd SQL realitzant consulta : ")
                                      .append(query).toString(),
                                      sqle);
        } finally {
            close(rs);
            close(con);
        }
        
        // si la colección de la AND tiene elementos, ésta será la colección a devolver
        if (colecciondeAND.size() > 0) return colecciondeAND;
        
        // si no, se devuelve la OR
        return colecciondeOR;
    }
    
    /**
     * Joins the procedure translations, the procedures and the unit translations, limited to
     * PRO_CODFAM = 2 and to one language for both the procedure text and the unit name. Each
     * procedure's summary (column 3) is scored against the word list. Unlike the section and
     * materia queries, the summary is not upper-cased in SQL, so any case folding depends on
     * prepararCadena.
     */
    private Collection findProcedimientoByListaWords(ArrayList listapalabras, String idioma) throws DAOSysException {
        Collection colecciondeAND = new ArrayList();
        Collection colecciondeOR = new ArrayList();
        int numeropalabras = listapalabras.size();
        String query = "select tr.TPR_CODPRO,tr.TPR_NOMBRE, tr.TPR_RESUME, pr.PRO_FECPUB, un.TUN_NOMBRE  from rsc_trapro tr,rsc_proced pr,rsc_trauna un where pr.PRO_CODFAM = 2 and tr.TPR_CODPRO = pr.PRO_CODI and pr.PRO_CODUNA = un.TUN_CODUNA and un.TUN_CODIDI = ? and  tr.TPR_CODIDI = ?";
        
        Connection con = null;
        ResultSet rs = null;
        try {
            con = getDBConnection();
            // idioma is bound twice because the query has two markers: the first is un.TUN_CODIDI
            // and the second is tr.TPR_CODIDI.
            rs = ejecuta(con, query, idioma, idioma);

            final CercadorCadenas tratacadenas = new CercadorCadenas();
            
            while (rs.next()) {
                ActuacioModel proc = rellenaProcedimientoFromResultSet(rs, con);
                Hashtable hashtmp = new Hashtable();
                // A null summary is replaced with an empty string before cleaning.
                String cadenawords = (rs.getString(3)!= null)? rs.getString(3) : "";
                cadenawords = tratacadenas.prepararCadena(cadenawords, idioma, false);
                traza("PALABRAS RECOGIGDAS EN PROCED: "+cadenawords);
                hashtmp = tratacadenas.getHashtableFromString(cadenawords);
            
                
                int numeropalabrascoincidentes = tratacadenas.getNumberWordsFind(listapalabras,hashtmp);
                if (numeropalabrascoincidentes != 0) {
                    if (numeropalabrascoincidentes == numeropalabras)
                        colecciondeAND.add(proc);
                    else
                        colecciondeOR.add(proc);
                }
            }
        } catch (Exception sqle) {          
            throw new DAOSysException("CercadorDAOImpl.findProcedimientosByListaWords(lista,idioma)",
                                      new StringBuilder("Excepci\ufffd SQL realitzant consulta : ")
                                      .append(query).toString(),
                                      sqle);
        } finally {
            close(rs);
            close(con);
        }
        
        // si la colección de la AND tiene elementos, ésta será la colección a devolver
        if (colecciondeAND.size() > 0) return colecciondeAND;
        
        // si no, se devuelve la OR
        return colecciondeOR;
    }

    
    /* Obtiene el modelo de Materia a partir de un resultSet
     */
    private MateriaModel rellenaMateriaFromResultSet(ResultSet rs, Connection con) throws DAOSysException,
                                                                                          CercadorDAOFinderException {
        // Column 1 is read with getInt, which yields 0 when the value is SQL NULL. Columns 2 and 3
        // become the name and the description.
        try {
            MateriaModel materia = new MateriaModel();
            
            materia.setCodi(rs.getInt(1));
            materia.setNom(rs.getString(2));
            materia.setDescripcio(rs.getString(3));
            
            return materia;
        } catch (SQLException se) {
            throw new DAOSysException(new StringBuilder("SQL Exception while getting CercadorModel; resultSet = ")
                                      .append(rs).append(", : \n")
                                      .append(se).toString());
        }
    }
    
    /* Obtiene el modelo de Procedimiento a partir de un resultSet
     */
    private ActuacioModel rellenaProcedimientoFromResultSet(ResultSet rs, Connection con) throws DAOSysException,
                                                                                            CercadorDAOFinderException {
        // Maps columns by position: 1 procedure code as a string, 2 name, 3 summary, 4 publication
        // date as a java.sql.Date, and 5 the unit name, stored as organisme generador.
        try {
        	ActuacioModel act = new ActuacioModel();
            act.setCodi(rs.getString(1));
            act.setNom(rs.getString(2));
            act.setResum(rs.getString(3));            
            act.setData(rs.getDate(4));
            act.setOrganismeGenerador(rs.getString(5));
            return act;
        } catch (SQLException se) {
            throw new DAOSysException(new StringBuilder("SQL Exception while getting CercadorModel; resultSet = ")
                                      .append(rs).append(", : \n")
                                      .append(se).toString());
        }
    }
 
    /*
     * ejecuta una sentencia sql sobre oracle, asignando los parametros
     * a los marcadores '?' por orden
     */
    private ResultSet ejecuta(Connection cn, String sql, String... params) throws SQLException {
        // Binds each parameter as a string to the markers in order, starting at index 1. The
        // number of params must therefore equal the number of ? markers in the SQL.
        PreparedStatement st = null;
        try {
            
            st = cn.prepareStatement(sql);
            for (int i = 0; i < params.length; i++)
                st.setString(i + 1, params[i]);
                      
            // The queries here are written in lowercase, so the prefix is upper-cased before the
            // comparison. A SELECT returns its ResultSet with the statement still open, because
            // closing a JDBC statement also closes its result set. The caller closes the result
            // set, and that closes the statement too.
            if (sql.toUpperCase().substring(0, 6).equals("SELECT")) {
                st.closeOnCompletion();
                return st.executeQuery();
            }
            else st.executeUpdate();
            
            // A non-query statement is closed here because no result set is returned to close it.
            st.close();
            return null;
        } catch (Exception sqle) {
            // On any failure the statement is closed before the exception is rethrown. The
            // connection stays with the caller, which closes it in its own finally.
            if (st != null) st.close();
            throw sqle;
        }
    }
    
    /*
     * Almacena los datos en una tabla de estadística cerca
     * 
     */
    public void estadistica(String text, String resultat, int numres, String idioma) throws DAOSysException {
        // Takes the next value of the Oracle sequence rsc_seq_est and inserts one rsc_estcer row.
        // The row holds that code, the search text, the result, the result count, the database's
        // sysdate and the language.
        ResultSet rs = null;
        PreparedStatement st = null;
        PreparedStatement st2 = null;
        Connection cn = null;
        String query = "select rsc_seq_est.nextval from dual";
        int codi=0;
        try {
            cn = getDBConnection();
            st = cn.prepareStatement(query); 
                      
            rs = st.executeQuery();
            // When the sequence query returns no row, no statistic is inserted and the method
            // returns quietly.
            if (rs.next()) {
                codi=rs.getInt(1);
                String insert="INSERT INTO rsc_estcer (cer_codi, cer_text, cer_result,cer_numres,cer_data,cer_idioma) VALUES (?,?,?,?,sysdate,?)";
                st2 = cn.prepareStatement(insert);
                st2.setInt(1,codi);
                st2.setString(2,text);
                st2.setString(3,resultat);
                st2.setInt(4,numres);
                st2.setString(5,idioma);
                
                st2.executeUpdate();              
            }
         
        } catch (SQLException ex) {
            // An SQLException is only printed to standard output, and the method then returns
            // normally without throwing.
            System.out.println("ERROR INSERTANT ESTADISTICA "+ex.getMessage());
        } finally {
        	// All four resources are released here, whichever branch ran, including the case where
        	// st2 was never prepared.
        	close(rs);
        	close(st);
        	close(st2);
        	close(cn);                                   
        }
        
    }
    
    
    /**
     * The body is empty, so every trace message is built but never written anywhere.
     */
    private void traza(String cadena) {
    }

}
