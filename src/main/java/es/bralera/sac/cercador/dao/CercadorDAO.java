/*
 * Data-access contract for searching. It fetches one section or materia by id and language, and
 * lists the sections of a category or all materias for a language. It also searches sections,
 * materias or procedures by free-text words, and estadistica records a search with its result
 * count. Every method can fail with DAOSysException or RemoteException.
 */
package es.bralera.sac.cercador.dao;

import es.bralera.link.materia.model.MateriaModel;
import es.bralera.sac.cercador.model.SeccionModel;
import es.bralera.util.exceptions.DAOSysException;

import java.rmi.RemoteException;
import java.util.Collection;

public interface CercadorDAO {

     public SeccionModel getDetailsSeccion(int idSeccion, String idioma) throws DAOSysException, RemoteException;
     public Collection getCollectionSeccion(String categoria, String idioma) throws DAOSysException, RemoteException;
     /**
      * netpreposiciones shares its name with the stopword flag of CercadorCadenas.prepararCadena.
      */
     public Collection findSeccionesByWords(String valorbusqueda,String categoria, String idioma, boolean netpreposiciones) throws DAOSysException, RemoteException;
     
     public MateriaModel getDetailsMateria(int idmateria, String idioma) throws DAOSysException, RemoteException;
     public Collection getCollectionMateria(String idioma) throws DAOSysException, RemoteException;
     public Collection findMateriasByWords(String valorbusqueda,String idioma,boolean netpreposiciones) throws DAOSysException, RemoteException;

     public Collection findProcedimientoByWords(String valorbusqueda,String idioma,boolean netpreposiciones) throws DAOSysException, RemoteException;
    
     /**
      * Takes the search value, the resource searched, the number of results and the language.
      */
     public void estadistica(String valorbusqueda, String recursobusqueda, int resultados, String idioma) throws DAOSysException, RemoteException;
}
