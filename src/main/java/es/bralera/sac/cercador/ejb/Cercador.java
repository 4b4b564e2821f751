/*
 * Declares the remote operations a client calls on the search bean: looking up sections and
 * materias by code and language, listing them, searching them and procedures by words, and
 * recording a statistic. Every method throws RemoteException, as EJBObject requires of remote
 * methods.
 */
package es.bralera.sac.cercador.ejb;

import es.bralera.link.materia.model.MateriaModel;
import es.bralera.sac.cercador.model.SeccionModel;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

/**
 * Remote interface for the Cercador bean.
 */
public interface Cercador
    extends EJBObject
{
	public SeccionModel getDetailsSeccion( int codigo, String idioma )
	    throws RemoteException;

	public Collection getCollectionSeccion( String codigo, String idioma )
	    throws RemoteException;

	public Collection findSeccionesByWords( String wordstofind,
			String seccion, String idioma, boolean netpreposiciones )
		    throws RemoteException;
	
	public MateriaModel getDetailsMateria( int codigo, String idioma )
    	throws RemoteException;

	public Collection getCollectionMateria( String idioma )
	    throws RemoteException;

	public Collection findMateriasByWords( String wordstofind, String idioma, boolean netpreposiciones )
	    throws RemoteException;

	public Collection findProcedimientoByWords( String wordstofind, String idioma, boolean netpreposiciones )
	    throws RemoteException;

	/**
	 * Returns nothing; CercadorEJB passes these four values unchanged to the DAO's estadistica.
	 */
	public void estadistica( String destino, String origen, int numres, String idioma )
	    throws RemoteException;
	

}
