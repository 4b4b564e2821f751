package es.bralera.sac.indra.cache;

import es.bralera.moduls.indra.Parametros;
import es.bralera.sac.actuacio.ejb.Actuacio;
import es.bralera.sac.actuacio.ejb.ActuacioHome;
import es.bralera.sac.indra.action.util.ManagerSacServlet;
import es.bralera.sac.indra.moduls.Modulos;
import es.bralera.sac.unitatOrganica.ejb.UO;
import es.bralera.sac.unitatOrganica.ejb.UOHome;
import es.bralera.sac.unitatOrganica.model.UOModel;
import es.bralera.utilities.cache.CacheUtil;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.FinderException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ibit.rol.sac.model.Archivo;
import org.ibit.rol.sac.model.UnidadAdministrativa;
import org.ibit.rol.sac.persistence.delegate.ArchivoDelegate;
import org.ibit.rol.sac.persistence.delegate.DelegateUtil;
import org.ibit.rol.sac.persistence.delegate.UnidadAdministrativaDelegate;

/**
 * Static lookups behind the caches created by ManagerSacServlet. Most methods first read the cache
 * under a key made of a fixed prefix plus the arguments. On a miss they load the value and store
 * it. Only a non-null cached value counts as a hit. Every failure is rethrown as a plain Exception
 * whose message starts with the method name and arguments.
 */
public class DelegadoCache {
	
	/**
	 * This is compared with Archivo.getPeso(). Only files strictly below it are cached: peso
	 * 249999 is stored, 250000 is fetched again on every call.
	 */
	private static final long _limitePesoArchivo = 250000;
    private static Log log = LogFactory.getLog(DelegadoCache.class);
    	
	/**
	 * These EJB references are shared by all callers. Each is replaced by the matching instancia
	 * method before use.
	 */
	private static UO uobean = null;
	
	private static Actuacio actuaciobean = null;
		
	/**
	 * Obtenemos una colección de actuaciones con una determinada materia.
	 * @param codiFamilia  Codigo familia
	 * @param codiMateria Codigo materia
	 * @return Coleccion de actuaciones con determinada materia.
	 * @throws RemoteException Error remoto
	 * @throws FinderException Error en finder.
	 */
	private static Collection actuacionsByFamiliaMat(int codiFamilia, int codiMateria, String idioma) throws RemoteException, FinderException  {
		Collection lista=null;
		// A new bean is created before each query. If creation fails, the error is logged and
		// thrown.
		instanciaEJBActuacio();
		lista = actuaciobean.actuacionsByFamiliaMat(codiFamilia, codiMateria, idioma);
		return lista;
	}
	
	/**
	 * Obtenemos un archivo a partir de su identificador.
	 * @param idarchivo  Identificador
	 * @return Archivo a partir de su identificador.
	 * @throws Exception Error si fallamos
	 */
	public static Archivo obtenerArchivo(String idarchivo) throws Exception {
		try {
			// The key is "IMG00" plus the id, so id "42" gives "IMG0042". A non-numeric id fails
			// in Long.valueOf on a miss and is reported through the wrapper below.
			Archivo archivo= (Archivo) CacheUtil.getCurrentInstance().getObjeto(ManagerSacServlet.NOMBRE_CACHE_CAIB_RPPGB_ARCHIVOS, "IMG00"+idarchivo);
			if (archivo == null) {
				ArchivoDelegate archi = DelegateUtil.getArchivoDelegate();
				archivo = archi.obtenerArchivo(Long.valueOf(idarchivo));
				if (archivo.getPeso() < _limitePesoArchivo)	{
					CacheUtil.getCurrentInstance().putObjeto(ManagerSacServlet.NOMBRE_CACHE_CAIB_RPPGB_ARCHIVOS, "IMG00"+idarchivo, archivo);
				}
			}
			return archivo;
		}catch (Exception e) {
			throw new Exception(" [obtenerArchivo, "+idarchivo+"] Error: "+e.getMessage());
		}
	}

	/**
	 * Obtenemos una Unidad Organica a partir de su codigo
	 * @param iduo  Identificador unidad
	 * @param idioma Identificador idioma
	 * @return Unidad Organica a partir de su codigo
	 * @throws Exception Error si fallamos
	 */
	public static UOModel obtenerUO(String iduo,  String idioma) throws Exception {
		try {
			// Id "7" in language "ca" gives the key "UOMODca7". The value comes from getDetails,
			// which throws when the remote call or finder fails.
			UOModel uomodel=(UOModel) CacheUtil.getCurrentInstance().getObjeto(ManagerSacServlet.NOMBRE_CACHE_CAIB_RPPGB, "UOMOD"+idioma+iduo);
			if (uomodel == null) {
				uomodel = getDetails(iduo,idioma);
				CacheUtil.getCurrentInstance().putObjeto(ManagerSacServlet.NOMBRE_CACHE_CAIB_RPPGB, "UOMOD"+idioma+iduo,uomodel);
			}
			return uomodel;
		}catch (Exception e) {
			throw new Exception(" [obtenerUO, "+iduo+", "+idioma+" ] Error: "+e.getMessage());
		}
	}
	
	/**
	 * Obtenemos unidad administrativa a partir del identificador.
	 * @param idua id de la unidad administrativa
	 * @return unidad administrativa
	 * @throws Exception Error al obtener la unidad administrativa
	 */
	public static UnidadAdministrativa obtenerUnidadAdministrativa (long idua) throws Exception {
		try {
			// Nothing is cached here, so every call goes to the delegate.
			UnidadAdministrativaDelegate uaDelegate = DelegateUtil.getUADelegate();
			return uaDelegate.obtenerUnidadAdministrativa(idua);
		}catch (Exception e) {
			throw new Exception(" [obtenerUnidadAdministrativa, "+idua+"] Error: "+e.getMessage());
		}
	}
	
	/**
	 * Obtenemos la colección de enlaces publicos de una unidad organica.
	 * @param idsec  Identificador sector
	 * @param coduo Identificador unidad organica
	 * @param idioma Idioma
	 * @return Coleccion de enlaces.
	 * @throws Exception Error si fallamos
	 */
	public static Collection obtenerLinksByUOPublicos(int idsec, int coduo, String idioma) throws Exception {
		try {
			// The "_" keeps sector 1 of unit 23 apart from sector 12 of unit 3.
			Collection coleccion=(Collection) CacheUtil.getCurrentInstance().getObjeto(ManagerSacServlet.NOMBRE_CACHE_CAIB_RPPGB, "LNKUO"+idioma+""+idsec+"_"+coduo);
			if (coleccion == null) {
				// VALIDA_PUBLICO is parsed on every miss. A non-numeric value raises
				// NumberFormatException, which is reported through the wrapper.
				int valida_actual = Integer.parseInt(Parametros.VALIDA_PUBLICO);
				coleccion = Modulos.getLinksByUO(idsec,coduo,1,10000,idioma,valida_actual);
				CacheUtil.getCurrentInstance().putObjeto(ManagerSacServlet.NOMBRE_CACHE_CAIB_RPPGB, "LNKUO"+idioma+""+idsec+"_"+coduo,coleccion);
			}
			return coleccion;
		}catch (Exception e) {
			throw new Exception(" [obtenerLinksByUOPublicos, idsec:"+idsec+", coduo:"+coduo+", idioma: "+idioma+"] Error: "+e.getMessage());
		}		
	}
	
	/**
	 * Obtenemos la colección de enlaces publicos RSS de una unidad organica.
	 * @param idsec Identificador sector
	 * @param coduo Identificador unidad organica
	 * @param idioma Idioma
	 * @return Coleccion de enlaces RSS.
	 * @throws Exception Error si fallamos
	 */
	public static Collection obtenerLinksByUORSSPublicos(int idsec, int coduo, String idioma) throws Exception {
		try {
			// The "LUORS" prefix keeps RSS link lists apart from the "LNKUO" lists built from the
			// same arguments.
			Collection coleccion=(Collection) CacheUtil.getCurrentInstance().getObjeto(ManagerSacServlet.NOMBRE_CACHE_CAIB_RPPGB, "LUORS"+idioma+""+idsec+"_"+coduo);
			if (coleccion == null) {
				int valida_actual = Integer.parseInt(Parametros.VALIDA_PUBLICO);
				coleccion = Modulos.getLinksByUORSS(idsec,coduo,1,10000,idioma,valida_actual);
				CacheUtil.getCurrentInstance().putObjeto(ManagerSacServlet.NOMBRE_CACHE_CAIB_RPPGB, "LUORS"+idioma+""+idsec+"_"+coduo,coleccion);
			}
			return coleccion;
		}catch (Exception e) {
			throw new Exception(" [obtenerLinksByUORSSPublicos, idsec:"+idsec+", coduo:"+coduo+", idioma: "+idioma+"] Error: "+e.getMessage());
		}		
		
	}

	/**
	 * Obtenemos la coleccion de la clase UnitatOrganica.
	 * @param coduo Identificador unidad organica
	 * @param criteri Criterio
	 * @param idioma Idioma
	 * @return Coleccion de unidades organicas.
	 * @throws Exception Error si fallamos.
	 */
	public static Collection obtenerUnitatsOrganiquesFilles(String coduo, String criteri, String idioma) throws Exception {
		try {
			Collection coleccion=(Collection) CacheUtil.getCurrentInstance().getObjeto(ManagerSacServlet.NOMBRE_CACHE_CAIB_RPPGB, "UOHJS"+idioma+""+criteri+coduo);
			if (coleccion == null) {
				// The fully qualified name is needed because this Modulos is in a different
				// package from the imported one with the same simple name.
				coleccion = es.bralera.moduls.indra.Modulos.getUnitatsOrganiquesFilles(coduo, criteri, idioma);
				CacheUtil.getCurrentInstance().putObjeto(ManagerSacServlet.NOMBRE_CACHE_CAIB_RPPGB, "UOHJS"+idioma+""+criteri+coduo,coleccion);
			}
			return coleccion;
		}catch (Exception e) {
			throw new Exception(" [obtenerUnitatsOrganiquesFilles, coduo:"+coduo+", criteri:"+criteri+", idioma: "+idioma+"] Error: "+e.getMessage());
		}
	}

	/**
	 * Obtenemos una coleccion de actuaciones por unidad organico
	 * @param coduo Codigo unidad organica
	 * @param idioma Idioma
	 * @return Coleccion de actuaciones por unidad organica
	 * @throws Exception Error si fallamos
	 */
	public static Collection obtenerActuacionsByUO(String coduo, String idioma) throws Exception {
		try {
			Collection coleccion=(Collection) CacheUtil.getCurrentInstance().getObjeto(ManagerSacServlet.NOMBRE_CACHE_CAIB_RPPGB, "CTCUO"+idioma+coduo);
			if (coleccion == null) {
				// coduo must parse as an int. It is parsed only on a miss, so the key is built
				// even when parsing later fails.
				coleccion = Modulos.actuacionsByUO(Integer.parseInt(coduo),idioma);
				CacheUtil.getCurrentInstance().putObjeto(ManagerSacServlet.NOMBRE_CACHE_CAIB_RPPGB, "CTCUO"+idioma+coduo,coleccion);
			}
			return coleccion;
		}catch (Exception e) {
			throw new Exception(" [obtenerActuacionsByUO, coduo:"+coduo+", idioma: "+idioma+"] Error: "+e.getMessage());
		}
	}

	/**
	 * Realizamos una busqueda avanzada
	 * @param condi Condicion a buscar
	 * @param idioma Idioma
	 * @param uo unidad organica
	 * @param solovigor Solo vigor
	 * @param idisel Identificador
	 * @return Resultado a la consulta
	 * @throws Exception Error si fallamos
	 */
	public static Collection obtenerActuacionsByAvanzado(String condi, String idioma, String uo, String solovigor,String idisel) throws Exception {
		// This search has no cache and no wrapping. Exceptions from Modulos reach the caller
		// unchanged.
		return Modulos.actuacionsByAvanzado(condi, idioma,uo,solovigor, idisel);
	}
	
	/**
	 * Buscamos por palabras.
	 * @param words Palabras
	 * @param idioma Idioma
	 * @param solovigor Solo vigor
	 * @return Actuaciones para el dadas las palabras
	 * @throws Exception Error si fallamos
	 */
	public static Collection obtenerActuacionsByWord(String words, String idioma, String solovigor) throws Exception {
		try {
			// Word searches use the procedures cache, not the main one. The words go into the key
			// as given, so any difference in spacing or case makes a separate entry.
			Collection coleccion=(Collection) CacheUtil.getCurrentInstance().getObjeto(ManagerSacServlet.NOMBRE_CACHE_CAIB_RPPGB_PROCEDIMIENTOS, "CTCW"+idioma+words+solovigor);
			if (coleccion == null) {
				coleccion = Modulos.actuacionsByWord(words, idioma,solovigor);
				CacheUtil.getCurrentInstance().putObjeto(ManagerSacServlet.NOMBRE_CACHE_CAIB_RPPGB_PROCEDIMIENTOS, "CTCW"+idioma+words+solovigor,coleccion);
			}
			return coleccion;
		}catch (Exception e) {
			throw new Exception(" [actuacionsByWord words:"+words+", idioma: "+idioma+"] Error: "+e.getMessage());
		}
	}
	
	/**
	 * Obtenemos las actuaciones que estan mas vistos
	 * @return Actuaciones mas vistos
	 * @throws Exception Error si fallamos
	 */
	public static Collection obtenerActuacionsMasVisto() throws Exception {
		try {
			// One fixed key with no language or arguments, so every caller gets the same cached
			// collection.
			Collection coleccion=(Collection) CacheUtil.getCurrentInstance().getObjeto(ManagerSacServlet.NOMBRE_CACHE_CAIB_RPPGB_PROCEDIMIENTOS, "CTCMV");
			if (coleccion == null) {
				coleccion = Modulos.actuacionsMasVisto();
				CacheUtil.getCurrentInstance().putObjeto(ManagerSacServlet.NOMBRE_CACHE_CAIB_RPPGB_PROCEDIMIENTOS, "CTCMV",coleccion);
			}
			return coleccion;
		}catch (Exception e) {
			throw new Exception("[obtenerActuacionsMasVisto ] Error: "+e.getMessage());
		}		
	}
	
	/**
	 * Contamos las actuaciones por unidad organica.
	 * @param coduo Codigo unidad organica
	 * @param idioma Idioma
	 * @return Cuenta
	 * @throws Exception Error si fallamos
	 */
	public static Long obtenerCuentaActuacionsByUO(String coduo, String idioma) throws Exception {
		try {
			Long cuenta=(Long) CacheUtil.getCurrentInstance().getObjeto(ManagerSacServlet.NOMBRE_CACHE_CAIB_RPPGB, "CTCTU"+idioma+coduo);
			if (cuenta == null) {
				// The count is boxed so it can be cached. A cached 0 is non-null and is reused
				// like any other count.
				cuenta = new Long(Modulos.cuentaActuacionsByUO(Integer.parseInt(coduo),idioma));
				CacheUtil.getCurrentInstance().putObjeto(ManagerSacServlet.NOMBRE_CACHE_CAIB_RPPGB, "CTCTU"+idioma+coduo,cuenta);
			}
			return cuenta;
		}catch (Exception e) {
			throw new Exception(" [obtenerCuentaActuacionsByUO, coduo:"+coduo+", idioma: "+idioma+"] Error: "+e.getMessage());
		}		
	}
	
	/**
	 * Contamos las actuaciones por familia y unidad organica.
	 * @param familia Familia del procedimiento
	 * @param coduo Codigo unidad organica
	 * @param idioma Idioma
	 * @return Cuenta
	 * @throws Exception Error si fallamos
	 */
	public static Long obtenerCuentaActuacionsByFamiliaUO(String familia, String coduo, String idioma) throws Exception {
		try {
			// The "_" separates familia from coduo: familia "1", coduo "23", language "ca" give
			// "CTCTFMUOca1_23".
			Long cuenta=(Long) CacheUtil.getCurrentInstance().getObjeto(ManagerSacServlet.NOMBRE_CACHE_CAIB_RPPGB, "CTCTFMUO"+idioma+familia+"_"+coduo);
			if (cuenta == null) {
				cuenta = new Long(Modulos.cuentaActuacionsByFamiliaUO(Integer.parseInt(familia),Integer.parseInt(coduo),idioma));
				CacheUtil.getCurrentInstance().putObjeto(ManagerSacServlet.NOMBRE_CACHE_CAIB_RPPGB, "CTCTFMUO"+idioma+familia+"_"+coduo,cuenta);
			}
			return cuenta;
		}catch (Exception e) {
			throw new Exception(" [obtenerCuentaActuacionsByFamiliaUO, familia: "+familia+" coduo:"+coduo+", idioma: "+idioma+"] Error: "+e.getMessage());
		}		
	}

	/**
	 * Obtenemos las actuaciones RSS por unidad organica.
	 * @param coduo Codigo unidad organica
	 * @param idioma Idioma
	 * @return Actuaciones para la unidad organica
	 * @throws Exception Error si fallamos
	 */
	public static Collection obtenerActuacionsByUORSS(String coduo, String idioma) throws Exception {
		try {
			// The "CTCRS" prefix keeps RSS lists apart from the "CTCUO" lists for the same unit
			// and language.
			Collection coleccion=(Collection) CacheUtil.getCurrentInstance().getObjeto(ManagerSacServlet.NOMBRE_CACHE_CAIB_RPPGB, "CTCRS"+idioma+coduo);
			if (coleccion == null) {
				coleccion = Modulos.actuacionsByUORSS(Integer.parseInt(coduo),idioma);
				CacheUtil.getCurrentInstance().putObjeto(ManagerSacServlet.NOMBRE_CACHE_CAIB_RPPGB, "CTCRS"+idioma+coduo,coleccion);
			}
			return coleccion;
		}catch (Exception e) {
			throw new Exception(" [obtenerActuacionsByUO, coduo:"+coduo+", idioma: "+idioma+"] Error: "+e.getMessage());
		}
	}

	/**
	 * Obtenemos las actuaciones para un familia y una determinada unidad organica.
	 * @param familia Identificador de familia
	 * @param coduo Codigo unidad organica
	 * @param idioma Idioma
	 * @return Actuaciones para un familia y una determinada unidad organica
	 * @throws Exception Error si fallamos
	 */
	public static Collection obtenerActuacionsByFamiliaUO(String familia, String coduo, String idioma) throws Exception {
		try {
			Collection coleccion=(Collection) CacheUtil.getCurrentInstance().getObjeto(ManagerSacServlet.NOMBRE_CACHE_CAIB_RPPGB, "CTFUO"+idioma+familia+"_"+coduo);
			if (coleccion == null) {
				coleccion = Modulos.actuacionsByFamiliaUO(Integer.parseInt(familia),Integer.parseInt(coduo),idioma);
				CacheUtil.getCurrentInstance().putObjeto(ManagerSacServlet.NOMBRE_CACHE_CAIB_RPPGB, "CTFUO"+idioma+familia+"_"+coduo,coleccion);
			}
			return coleccion;
		}catch (Exception e) {
			throw new Exception(" [obtenerActuacionsByUO, familia: "+familia+", coduo:"+coduo+", idioma: "+idioma+"] Error: "+e.getMessage());
		}		
	}
	
	/**
	 * Buscamos actuaciones por familia y materia
	 * @param familia Familia
	 * @param codmat Codigo de materia
	 * @param idioma Idioma
	 * @return Coleccion de actuaciones
	 * @throws Exception Error si fallamos
	 */
	public static Collection ObtenerActuacionsByFamiliaMat(Integer familia, String codmat, String idioma) throws Exception {
		try {
			// A null familia appears as "null" in the key. It then fails when unboxed to int in
			// actuacionsByFamiliaMat, and that failure is wrapped below.
			Collection coleccion=(Collection) CacheUtil.getCurrentInstance().getObjeto(ManagerSacServlet.NOMBRE_CACHE_CAIB_RPPGB, "CTFMA"+idioma+familia+"_"+codmat);
			if (coleccion == null) {
				coleccion = actuacionsByFamiliaMat(familia,Integer.parseInt(codmat),idioma);
				CacheUtil.getCurrentInstance().putObjeto(ManagerSacServlet.NOMBRE_CACHE_CAIB_RPPGB, "CTFMA"+idioma+familia+"_"+codmat,coleccion);
			}
			return coleccion;
		}catch (Exception e) {
			throw new Exception(" [obtenerActuacionsByMAT, familia: "+familia+", coduo:"+codmat+", idioma: "+idioma+"] Error: "+e.getMessage());
		}
	}

	/**
	 * Obtenemos la colección de la clase UnitatOrganica.
	 * @param padre Unidad organica padre
	 * @param criteri Campo por el que filtramos
	 * @param idioma Idioma
	 * @return Colección de unidades organicas.
	 * @throws Exception Error si fallamos
	 */
	public static Collection obtenerUOs(String padre,String criteri, String idioma) throws Exception {
		try {
			Collection coleccion=(Collection) CacheUtil.getCurrentInstance().getObjeto(ManagerSacServlet.NOMBRE_CACHE_CAIB_RPPGB, "UOS00"+idioma+""+criteri+""+padre);
			if (coleccion == null) {
				coleccion = Modulos.getUOs(padre, criteri, idioma);
				CacheUtil.getCurrentInstance().putObjeto(ManagerSacServlet.NOMBRE_CACHE_CAIB_RPPGB, "UOS00"+idioma+""+criteri+""+padre,coleccion);
			}
			return coleccion;
		}catch (Exception e) {
			throw new Exception(" [obtenerUOs, padre:"+padre+", criteri:"+criteri+", idioma: "+idioma+"] Error: "+e.getMessage());
		}
	}	

	/**
	 * Instanciamos el EJB de actuaciones
	 */
	protected static void instanciaEJBActuacio() throws RemoteException {
		try
		{
		// A new naming context and a new bean are obtained on every call. Failures are logged and
		// rethrown.
		Context ic = new InitialContext();
		java.lang.Object objRef = ic.lookup("es.bralera.sac.ActuacioBean");
		ic.close();
		ActuacioHome home = (ActuacioHome)PortableRemoteObject.narrow(objRef, ActuacioHome.class);
		actuaciobean = home.create();
		}catch (Exception ex){
			log.error("Error instanciado EJB [es.bralera.sac.ActuacioBean]: "+ex.getMessage());
			throw new RemoteException("Error instanciado EJB [es.bralera.sac.ActuacioBean]", ex);
		}
	}
	
	/**
	 * Instanciamos el EJB de la unidad organica
	 */
	private static void instanciaEJBUo() throws RemoteException {
		try
		{
		// Same pattern as instanciaEJBActuacio, but for the organic-unit bean.
		Context ic = new InitialContext();
		java.lang.Object objRef = ic.lookup("es.bralera.sac.UOBean");
		ic.close();
		UOHome home = (UOHome)PortableRemoteObject.narrow(objRef, UOHome.class);
		uobean = home.create();
		}catch (Exception ex){
			log.error("Error instanciado EJB [es.bralera.sac.UOBean]: "+ex.getMessage());
			throw new RemoteException("Error instanciado EJB [es.bralera.sac.UOBean]", ex);
		}		
	}
	
	/**
	 * Obtenemos los detalles de la unidad organica.
	 * @param codigo Codigo de la unidad organica
	 * @param idioma Idioma
	 * @return Datos de la unidad organica
	 */
	private static UOModel getDetails(String codigo, String idioma) throws RemoteException, FinderException {
		UOModel detalles = null;
		instanciaEJBUo();
		// Remote and finder errors are printed and go to the caller, and obtenerUO wraps them, so
		// no null unit is cached.
		try {
			detalles = uobean.getDetails(codigo, idioma);
		} catch (java.rmi.RemoteException e) {
			e.printStackTrace();
			throw e;
		} catch (FinderException e) {
			e.printStackTrace();
			throw e;
		}	
		return detalles;
	}
}
