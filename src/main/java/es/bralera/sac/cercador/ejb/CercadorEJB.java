/*
 * Session bean that answers each search call by delegating to a CercadorDAO, which it gets lazily
 * from CercadorDAOFactory on first use and keeps in a field for later calls. Each business method
 * takes the same two steps: getDAO() fills the field, then the DAO method with the same name and
 * arguments runs and its result is returned unchanged. Any DAOSysException or other Exception
 * becomes an EJBException whose message carries the code or language, so callers see a container
 * exception instead of a checked DAO error.
 */
package es.bralera.sac.cercador.ejb;

import es.bralera.link.materia.model.MateriaModel;
import es.bralera.sac.cercador.dao.CercadorDAO;
import es.bralera.sac.cercador.dao.CercadorDAOFactory;
import es.bralera.sac.cercador.model.SeccionModel;
import es.bralera.util.BasicBean;
import es.bralera.util.exceptions.DAOSysException;

import java.util.Collection;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;

public class CercadorEJB
	extends BasicBean
	implements SessionBean
{
	/**
	 * Cached DAO, marked transient so it is left out of any serialization of the bean; getDAO()
	 * recreates it whenever it is null.
	 */
	private transient CercadorDAO cercadorDAO = null;

	public SeccionModel getDetailsSeccion( int codigo, String idioma )
	{
		try
		{
			// The return value is ignored because getDAO() stores the DAO in cercadorDAO, which
			// the next line reads; this call must come first or the next line would dereference
			// null.
			getDAO();
			return cercadorDAO.getDetailsSeccion( codigo, idioma );
		}
		catch ( DAOSysException dse )
		{
			// The DAO error goes in only as text from its toString, not as a chained cause, so its
			// stack trace is not carried into the EJBException.
			throw new EJBException( "Error cercant seccion amb codi : " + codigo + " : " + dse );
		}
		catch ( Exception dse )
		{
			// Catches everything else, such as a NullPointerException or another RuntimeException
			// from the DAO, and reports it with the same message.
			throw new EJBException( "Error cercant seccion amb codi : " + codigo + " : " + dse );
		}
	}

	public Collection getCollectionSeccion( String codigo, String idioma )
	{
		try
		{
			getDAO();
			// Here codigo is a String, unlike the int code of getDetailsSeccion, and is passed on
			// as is.
			return cercadorDAO.getCollectionSeccion( codigo, idioma );
		}
		catch ( DAOSysException dse )
		{
			throw new EJBException( "Error searching getCollectionSeccion en categoria  " + codigo + " with idioma " + idioma  + " : " + dse );
		}
		catch ( Exception dse )
		{
			throw new EJBException( "Error searching getCollectionSeccion en categoria  " + codigo + " with idioma " + idioma  + " : " + dse );
		}
	}

	/**
	 * Retorna el detalle de una materia.
	 *
	 * @param codigo codigo de la materia.
	 *
	 * @return El objeto materia.
	 */
	public MateriaModel getDetailsMateria( int codigo, String idioma )
	{
		try
		{
			getDAO();
			return cercadorDAO.getDetailsMateria( codigo, idioma );
		}
		catch ( DAOSysException dse )
		{
			throw new EJBException( "Error cercant getDetailsMateria amb codi : " + codigo + " : " + dse );
		}
		catch ( Exception dse )
		{
			throw new EJBException( "Error cercant getDetailsMateria amb codi : " + codigo + " : " + dse );
		}
	}

	/**
	 * Collection con las materias.
	 *
	 * @param idioma El idioma de los resultados.
	 *
	 * @return La collection de materias.
	 */
	public Collection getCollectionMateria( String idioma )
	{
		try
		{
			getDAO();
			return cercadorDAO.getCollectionMateria( idioma );

		}
		catch ( DAOSysException dse )
		{
			throw new EJBException( "Error searching getCollectionMateria with idioma " + idioma  + " : " + dse );
		}
		catch ( Exception dse )
		{
			throw new EJBException( "Error searching getCollectionMateria with idioma " + idioma  + " : " + dse );
		}
	}

	/**
	 * Retorna collection de objetos materia donde aparece la expresion.
	 *
	 * @param wordstofind la expresion a buscar.
	 * @param idioma El idioma de los resultados.
	 *
	 * @return La collection de materias que contienen el criterio.
	 */
	public Collection findMateriasByWords( String wordstofind, String idioma, boolean netpreposiciones )
	{
		try
		{
			getDAO();
			// netpreposiciones is passed straight through; its effect on the search is decided
			// inside the DAO.
			return cercadorDAO.findMateriasByWords( wordstofind, idioma, netpreposiciones );
		}
		catch ( DAOSysException dse )
		{
			throw new EJBException( "Error searching materias findMateriasByWords with idioma " + idioma  + " : " + dse );
		}
		catch ( Exception dse )
		{
			throw new EJBException( "Error searching materias findMateriasByWords with idioma " + idioma  + " : " + dse );
		}
	}

	public Collection findSeccionesByWords( String wordstofind,
			  String seccion,
			  String idioma, boolean netpreposiciones )
	{
		try
		{
			getDAO();
			// seccion is passed unchanged along with the other three arguments.
			return cercadorDAO.findSeccionesByWords( wordstofind, seccion, idioma, netpreposiciones );
		}
		catch ( DAOSysException dse )
		{
			throw new EJBException( "Error searching findSeccionesByWords with idioma " + idioma  + " : " + dse );
		}
		catch ( Exception dse )
		{
			throw new EJBException( "Error searching findSeccionesByWords with idioma " + idioma  + " : " + dse );
		}
	}

	public Collection findProcedimientoByWords( String wordstofind, String idioma, boolean netpreposiciones )
	{
		try
		{
			getDAO();
			return cercadorDAO.findProcedimientoByWords( wordstofind, idioma,  netpreposiciones );
		}
		catch ( DAOSysException dse )
		{
			throw new EJBException( "Error searching findProcedimientoByWords with idioma " + idioma  + " : " + dse );
		}
		catch ( Exception dse )
		{
			throw new EJBException( "Error searching findProcedimientoByWords with idioma " + idioma  + " : " + dse );
		}
	}

	public void estadistica( String destino, String origen, int numres, String idioma )
	{
		try
		{
			getDAO();
			// Nothing is returned; success is just the absence of an exception.
			cercadorDAO.estadistica( destino, origen,  numres, idioma );
		}
		catch ( DAOSysException dse )
		{
			throw new EJBException( "Error searching findProcedimientoByWords with idioma " + idioma  + " : " + dse );
		}
		catch ( Exception dse )
		{
			throw new EJBException( "Error searching findProcedimientoByWords with idioma " + idioma  + " : " + dse );
		}
	}


	/**
	 * Lazy dao loading.
	 */
	private CercadorDAO getDAO()
		throws DAOSysException
	{
		// The first call on a bean instance creates the DAO and later calls reuse it. If the
		// factory throws, the DAOSysException reaches the business method, which wraps it, and the
		// field stays null so the next call tries again.
		if ( cercadorDAO == null )
		{
			cercadorDAO = CercadorDAOFactory.getDAO();
		}
		return cercadorDAO;
	}
}
