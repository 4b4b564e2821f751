/*
 * Declares the data-access operations for actuacions. They cover lookup of a single actuacio by
 * id, language and a third key, and lists filtered by materia, UO, familia or pairs of these. They
 * also cover word and advanced searches, counts, and the annexes of one actuacio.
 * ActuacioDAOFactory supplies an implementation and ActuacioEJB calls it, turning the
 * DAOSysException these methods throw into FinderException.
 */
package es.bralera.sac.actuacio.dao;

import es.bralera.sac.actuacio.exceptions.ActuacioDAOFinderException;
import es.bralera.sac.actuacio.model.ActuacioModel;
import es.bralera.util.exceptions.DAOSysException;

import java.util.Collection;

public interface ActuacioDAO {


     /**
      * This is the only method that can also throw ActuacioDAOFinderException, and ActuacioEJB
      * maps both of its exceptions to FinderException.
      */
     public ActuacioModel getActuacio(String id, String Idioma, String cip) throws  DAOSysException, ActuacioDAOFinderException;

     public Collection actuacionsByMateria(int Materia, String Idioma) throws  DAOSysException;
     public Collection actuacionsByUORSS(int codiUO,String idioma) throws  DAOSysException;
     public Collection actuacionsByUO (int codiUO,String idioma) throws  DAOSysException;
     public Collection actuacionsMasVisto() throws  DAOSysException;
     public Collection actuacionsByWord (String p, String Idioma, String solovigor) throws  DAOSysException; //BUSQUEDAS
     public Collection actuacionsByAvanzado (String p, String Idioma,String uo,String vigor,String idisel) throws  DAOSysException; //BUSQUEDAS
     public int cuentaActuacionsByUO(int codi, String idioma) throws  DAOSysException;
     public int cuentaActuacionsByFamiliaUO(int codi,int codiUnitat, String idioma) throws  DAOSysException;
     /**
      * Unlike the other methods, this one takes the language as an int.
      */
     public Collection annexesByActuacio (String id, int Idioma) throws  DAOSysException;
     public int numeroActuacionsByMateria (int materia, String idioma) throws  DAOSysException;
     public Collection actuacionsByFamilia (int codi,String idioma) throws  DAOSysException;
     public Collection actuacionsByFamiliaUO (int codi,int codiUnitat,String idioma) throws  DAOSysException;
     public Collection actuacionsByFamiliaMat (int codi,int materia,String idioma) throws  DAOSysException;


}
