/*
 * Remote EJB interface that clients obtain from ActuacioHome.create(). Each method is served by
 * the matching method of ActuacioEJB, which delegates to ActuacioDAO. Data-access failures reach
 * the client as FinderException, carrying the requested key and the cause's text, while
 * RemoteException covers transport failures.
 */
package es.bralera.sac.actuacio.ejb;

import es.bralera.sac.actuacio.model.ActuacioModel;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;
import javax.ejb.FinderException;

/**
 * Per seguir la sintaxi d'interficies remotes.
 * Declara tots els mètodes remots dels beans de Query.
 */
public interface Actuacio extends EJBObject {

	/* Cercar una actuacio */
	public ActuacioModel getActuacio(String codi, String idioma, String previ) throws java.rmi.RemoteException, javax.ejb.FinderException;
    /**
     * The Collections here are untyped, so their element type is whatever the DAO implementation
     * returns and callers must cast.
     */
    public Collection actuacionsByUO (int codiUO,String idioma) throws javax.ejb.FinderException, java.rmi.RemoteException;
    public Collection actuacionsByAvanzado (String p, String Idioma,String uo, String vigor, String idisel) throws javax.ejb.FinderException,java.rmi.RemoteException;
    public Collection actuacionsMasVisto() throws javax.ejb.FinderException,java.rmi.RemoteException;    
    public Collection actuacionsByWord (String p, String Idioma, String solovigor) throws  FinderException,RemoteException;
    public int cuentaActuacionsByUO(int codi, String idioma)throws  FinderException,RemoteException;
    /**
     * The familia code comes first and the UO code second, as in
     * ActuacioEJB.cuentaActuacionsByFamiliaUO.
     */
    public int cuentaActuacionsByFamiliaUO(int codi, int uo, String idioma)throws  FinderException,RemoteException;
    public Collection actuacionsByUORSS (int codiUO,String idioma) throws javax.ejb.FinderException, java.rmi.RemoteException;
    public Collection actuacionsByMateria (int codiMat,String idioma) throws javax.ejb.FinderException, java.rmi.RemoteException;
    public int numeroActuacionsByMateria (int materia, String idioma) throws javax.ejb.FinderException, java.rmi.RemoteException;
    /**
     * Takes the language as an int to match ActuacioDAO.annexesByActuacio, whereas the other
     * methods take a String.
     */
    public Collection annexesByActuacio (String codi, int idioma) throws javax.ejb.FinderException, java.rmi.RemoteException;
    public Collection actuacionsByFamilia (int codi,String idioma) throws javax.ejb.FinderException, java.rmi.RemoteException;
    public Collection actuacionsByFamiliaUO (int codi,int codiUnitat,String idioma) throws javax.ejb.FinderException, java.rmi.RemoteException;
    public Collection actuacionsByFamiliaMat (int codi,int materia,String idioma) throws javax.ejb.FinderException, java.rmi.RemoteException;
}
