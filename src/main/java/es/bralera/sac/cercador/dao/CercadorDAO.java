package es.bralera.sac.cercador.dao;

import es.bralera.link.materia.model.MateriaModel;
import es.bralera.sac.cercador.model.SeccionModel;
import es.bralera.util.exceptions.DAOSysException;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Search operations over sections, subjects and procedures for a given language code.
 */
public interface CercadorDAO {

     public SeccionModel getDetailsSeccion(int idSeccion, String idioma) throws DAOSysException, RemoteException;
     public Collection getCollectionSeccion(String idioma, String listseccion) throws DAOSysException, RemoteException;
     /**
      * netpreposiciones selects whether the words in valorbusqueda are stripped of prepositions
      * and other excluded words before matching.
      */
     public Collection findSeccionesByWords(String valorbusqueda,String idioma, String recursobusqueda, boolean netpreposiciones) throws DAOSysException, RemoteException;
     
     public MateriaModel getDetailsMateria(int idmateria, String idioma) throws DAOSysException, RemoteException;
     public Collection getCollectionMateria(String idioma) throws DAOSysException, RemoteException;
     public Collection findMateriasByWords(String valorbusqueda,String idioma,boolean netpreposiciones) throws DAOSysException, RemoteException;

     public Collection findProcedimientoByWords(String valorbusqueda,String idioma,boolean netpreposiciones) throws DAOSysException, RemoteException;
    
     /**
      * Takes the search value, its language, the number of results and the resource searched.
      */
     public void estadistica(String valorbusqueda, String idioma, int resultados, String recursobusqueda) throws DAOSysException, RemoteException;
}
