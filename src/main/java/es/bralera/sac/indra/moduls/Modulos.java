package es.bralera.sac.indra.moduls;

import es.bralera.boib.bocaib.ejb.BoibSession;
import es.bralera.boib.bocaib.ejb.BoibSessionHome;
import es.bralera.boib.bocaib.model.BoibModel;
import es.bralera.fitxer.ejb.Fitxer;
import es.bralera.fitxer.ejb.FitxerHome;
import es.bralera.link.tema.ejb.Tema;
import es.bralera.link.tema.ejb.TemaHome;
import es.bralera.link.tema.model.LinkModel;
import es.bralera.pidip.comunicat.ejb.Comunicat;
import es.bralera.pidip.comunicat.ejb.ComunicatHome;
import es.bralera.pidip.comunicat.model.ComunicatModel;
import es.bralera.portal.indra.Parametros;
import es.bralera.sac.actuacio.ejb.Actuacio;
import es.bralera.sac.actuacio.ejb.ActuacioHome;
import es.bralera.sac.actuacio.model.ActuacioModel;
import es.bralera.sac.normativa.ejb.Normativa;
import es.bralera.sac.normativa.ejb.NormativaHome;
import es.bralera.sac.normativa.exceptions.NormativaDAOFinderException;
import es.bralera.sac.normativa.model.DadesNormativaModel;
import es.bralera.sac.unitatOrganica.ejb.UO;
import es.bralera.sac.unitatOrganica.ejb.UOHome;
import es.bralera.sac.unitatOrganica.model.UOMinModel;
import es.bralera.sac.unitatOrganica.model.UOModel;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.ejb.FinderException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * All members are static, and the only state is the bean fields, which every call overwrites.
 */
public class Modulos {
	
	//Variable para los mensajes de log
	private static Log log = LogFactory.getLog(Modulos.class);
	
	/**
	 * These hold the last bean created for each service. They stay null until a lookup succeeds. A
	 * failed lookup is logged and thrown as a RemoteException, so no call goes on with a null or
	 * previous bean.
	 */
	private static Tema temabean = null;
	private static UO uobean = null;
	private static Actuacio actuacioBean=null;
	private static Fitxer fitxerBean=null;
	private static Normativa normaBean = null;
	private static Comunicat comunicatBean= null;
	private static BoibSession boibsesionbean = null;
	
	
	//Boib
	
	public static BoibModel getUltimoBoib() throws RemoteException, FinderException{
		
		// Same steps and result as findLast further down: a fresh BOIB session bean is created and
		// whatever its findLast returns is handed back.
		BoibModel ultimo = null;
		instanciaEJBBoibSesion();
		ultimo = boibsesionbean.findLast();
		return ultimo;
		
	}
	
	
	
	
	//Unidades Organicas
	
	
	public static Collection getUOs(String padre, String criterio, String idioma) throws RemoteException, FinderException{
		
		// The bean's collection for padre, criterio and idioma is copied into a new ArrayList,
		// leaving out the unit whose code equals Parametros.UO_PORTAVOZ, so the bean's own
		// collection is not modified.
		Collection lista = null;
		instanciaEJBUo();
		
		lista = uobean.unitatsOrganiquesFilles(padre,criterio,idioma);
		// A null result is returned as null rather than as an empty list, while an empty result
		// yields an empty ArrayList.
		if (lista == null) return lista;
		Collection listaDef = new ArrayList();
		
		// Se excluye la unidad del portavoz
		Iterator conseDef = lista.iterator();
		// Order is kept and matching is exact string equality, so children with codes A, P and B,
		// where P equals UO_PORTAVOZ, give A, B. Every element must be a UOMinModel, or the cast
		// throws ClassCastException.
		while(conseDef.hasNext() ){
			
			UOMinModel cons = (UOMinModel) conseDef.next();
			if(!cons.getCodi().equals(Parametros.UO_PORTAVOZ)){
				listaDef.add(cons);
			}
			
		}
		
		return listaDef;
		
	}

	

	public static UOModel getDetails(String codigo, String idioma) throws RemoteException, FinderException{
			
		UOModel detalles = null;
		instanciaEJBUo();
		detalles = uobean.getDetails(codigo, idioma);
		return detalles;
		
	}

	
	
	/**
	 * getLinksByUO and getLinksByUORSS take identical arguments, forward them in the same order,
	 * and differ only in which link bean method they call.
	 */
	public static Collection getLinksByUO(int codi,  int coduo, int inicial, int tamany, String idioma, int valida) throws RemoteException, FinderException{
		
		Collection lista = null;
		instanciaEJBTema();
		lista = temabean.getLinksByUO(codi, coduo , inicial, tamany,  idioma, valida);
		
		return lista;
	}
	
	
	public static Collection getLinksByUORSS(int codi,  int coduo, int inicial, int tamany, String idioma, int valida) throws RemoteException, FinderException{
		
		Collection lista = null;
		instanciaEJBTema();
		lista = temabean.getLinksByUORSS(codi, coduo , inicial, tamany,  idioma, valida);
		
		return lista;
	}

    public static String getCodiGovernIlles() throws RemoteException, FinderException{
		
		String codi = null;
		instanciaEJBUo();
		codi = uobean.getCodiGovernIlles();
		return codi;
		
	}
    
    
        /**
         * Returns the bean's parent for codigo without any null check, so a missing parent reaches
         * the caller exactly as the bean reports it.
         */
        public static UOMinModel getParent(String codigo,String idioma) throws RemoteException, FinderException{
		
		UOMinModel uo = null;
		instanciaEJBUo();
		uo = uobean.getParent(codigo, idioma);
		return uo;
		
	}
        public static Collection centres(String codigo,String idioma) throws RemoteException, FinderException{
		
		Collection lista = null;
		instanciaEJBUo();
		lista = uobean.centres(codigo, idioma);
		return lista;
    }
        /**
         * Units come from getUOs with parent "1" and criterion "cri", so the spokesperson unit is
         * excluded before any actuacions are fetched.
         */
        public static Collection actuacionsByTodos (int coduo, String idioma)throws RemoteException, FinderException{
                Collection Unidad = Modulos.getUOs("1","cri",idioma);
                
		Collection lista = new ArrayList();
		// getUOs has already created its own UO bean. The actuacio bean is created once here and
		// serves every unit in the loop.
		instanciaEJBActuacion();
                Iterator IterUni = Unidad.iterator();
                while (IterUni.hasNext()) {
                    UOMinModel Launidad = (UOMinModel) IterUni.next();
                   // Unit codes are strings and must parse as int. A non-numeric code throws
                   // NumberFormatException, which this method does not catch.
                   int codigo = Integer.parseInt(Launidad.getCodi());
                // Results are appended, not merged: units returning 4, 0 and 2 actuacions give one
                // list of 6 in unit order, and nothing is de-duplicated.
                lista.addAll(actuacioBean.actuacionsByUO(codigo,  idioma));              
                }
		return lista;
        
        }
	//el int es el codigo de la unidadorganica
	public static Collection actuacionsByUO (int coduo, String idioma)throws RemoteException, FinderException{
		Collection lista = null;
		instanciaEJBActuacion();
		lista = actuacioBean.actuacionsByUO(coduo,  idioma);
		return lista;
	}
        
        
        public static Collection actuacionsByWord (String words,String idioma, String solovigor)throws RemoteException, FinderException{
		Collection lista = null;
		instanciaEJBActuacion();
		lista = actuacioBean.actuacionsByWord(words, idioma,solovigor);
		return lista;
	}
        
        public static Collection actuacionsMasVisto ()throws RemoteException, FinderException{
		Collection lista = null;
		instanciaEJBActuacion();
		lista = actuacioBean.actuacionsMasVisto();
		return lista;
	}
        
        public static Collection actuacionsByAvanzado (String condi,String idioma, String uo,String solovigor, String idisel)throws RemoteException, FinderException{
		Collection lista = null;
		instanciaEJBActuacion();
		lista = actuacioBean.actuacionsByAvanzado(condi,idioma,uo,solovigor,idisel);
		return lista;
	}
	//el int es el codigo de la unidadorganica
	public static int cuentaActuacionsByUO (int coduo, String idioma)throws RemoteException, FinderException{
		// Holds the count returned by the bean.
		int cuenta = 0;
		instanciaEJBActuacion();
		cuenta = actuacioBean.cuentaActuacionsByUO(coduo,  idioma);
		return cuenta;
	}
        
	//el int es el codigo de la familia y el segundo codUnidad organica
	public static int cuentaActuacionsByFamiliaUO (int familia, int coduo, String idioma)throws RemoteException, FinderException{
		int cuenta = 0;
		instanciaEJBActuacion();
		cuenta = actuacioBean.cuentaActuacionsByFamiliaUO(familia,coduo,  idioma);
		return cuenta;
	}
        
        
        
        //el int es el codigo de la unidadorganica para el RSS
	public static Collection actuacionsByUORSS (int coduo, String idioma)throws RemoteException, FinderException{
		Collection lista = null;
		instanciaEJBActuacion();
		lista = actuacioBean.actuacionsByUORSS(coduo,  idioma);
		return lista;
	}
        
        /**
         * Same gathering as actuacionsByTodos, but each unit returned by getUOs("1","cri",idioma)
         * is queried for the codiFamilia family.
         */
        public static Collection actuacionsByFamiliaTodos (int codiFamilia, int coduo, String idioma)throws RemoteException, FinderException{
                Collection Unidad = Modulos.getUOs("1","cri",idioma);
                
		Collection lista = new ArrayList();
		instanciaEJBActuacion();
                Iterator IterUni = Unidad.iterator();
                while (IterUni.hasNext()) {
                    UOMinModel Launidad = (UOMinModel) IterUni.next();
                   int codigo = Integer.parseInt(Launidad.getCodi());
                // A family with 2 actuacions in the first unit and 1 in the second yields a
                // 3-element list, first unit first.
                lista.addAll(actuacioBean.actuacionsByFamiliaUO((codiFamilia),codigo,  idioma));              
                }
		
		return lista;
        }
	//el primer int es el codigo de la familia y el segundo el de la unidadorganica
	public static Collection actuacionsByFamiliaUO (int codiFamilia, int coduo, String idioma)throws RemoteException, FinderException{
		Collection lista = null;
		instanciaEJBActuacion();
		lista = actuacioBean.actuacionsByFamiliaUO((codiFamilia),(coduo),  idioma);
		
		return lista;
	}		
	
	
	public static ActuacioModel getActuacio(String codi, String idioma, String previ) throws RemoteException, FinderException{
		
		ActuacioModel actuacio = null;
		instanciaEJBActuacion();
		actuacio= actuacioBean.getActuacio(codi, idioma, previ);
		return actuacio;
		
	}
	
	
	
	public static String getMime(int codi) throws RemoteException, FinderException{
		
		// The empty initial value is never returned: on success the bean's value replaces it, and
		// on failure an exception is thrown instead.
		String result = "";
		instanciaEJBFitxer();
		result = fitxerBean.getMime(codi);
		return result;
		
	}
	
	
	
	public static int getPes(int codi) throws RemoteException, FinderException{
		
		// As in getMime, the initial 0 only holds until the bean answers, and any failure surfaces
		// as an exception rather than as 0.
		int result = 0;
		instanciaEJBFitxer();
		result = fitxerBean.getPes(codi);
		return result;
		
	}
	
	
	public static LinkModel getLink(int codi,  String idioma, int valida, String previ) throws RemoteException, FinderException{
		
		LinkModel link = null;
		
		instanciaEJBTema();
		
		link = temabean.getLink(codi, idioma, valida, previ);
		
		return link;
		
	}
        
        public static String getData(int codi) throws RemoteException, FinderException{
		String data = null;
                instanciaEJBTema();
                data = temabean.getData(codi);
                return data;
	}
	
	
	//NORMATIVA
	
public static DadesNormativaModel getDadesNormativa(String codi, String idioma) throws RemoteException, FinderException, NormativaDAOFinderException{
		
		// Besides RemoteException and FinderException, a NormativaDAOFinderException from the bean
		// passes straight through to the caller.
		DadesNormativaModel normativa = null;
		instanciaEJBNormativa();
		normativa = normaBean.getDadesNormativa(codi,  idioma);
		return normativa;
		
	}

	
		
	public static Collection normativesByUO(String codiUO, String idioma, String any) throws RemoteException, FinderException{
			
		Collection lista = null;
		instanciaEJBNormativa();

		lista = normaBean.normativesByUO(codiUO, idioma, any);
		
		return lista;

	}
	
	
	//DISCURSOS //DISCURSOS // DISCURSOS
	
	
	public static Collection getDiscursos(int idioma, String any, int carpeta) throws RemoteException, FinderException{
		
		
		
		// The comunicat methods take idioma as an int, unlike the String language codes passed to
		// the UO, actuacio and normativa methods.
		Collection lista = null;
		instanciaEJBComunicat ();
		lista = comunicatBean.getDiscursos( idioma, any, carpeta);
		
		
		return lista;
		
	}
	
	public static int numAnnexes(String tipus, int comunicat)throws RemoteException, FinderException{
		
		int result = 0;
		instanciaEJBComunicat();
		result = comunicatBean.numAnnexes(tipus, comunicat);
		return result;
		
	}

	
	public static ComunicatModel getDetailsComunicat(int codigo, int idioma)throws RemoteException, FinderException{
		ComunicatModel detalles = null;
		instanciaEJBComunicat();
		detalles = comunicatBean.getDetails(codigo, idioma);
		return detalles;
		
	}
	
	
	public static Collection getAnnexe(int code, String annexe)throws RemoteException, FinderException{
		Collection lista = null;
		instanciaEJBComunicat();
		lista = comunicatBean.getAnnexe(code, annexe);
		return lista;
	}
	
	
	
	//SERVICION BOIB
		
	public static BoibModel findLast() throws RemoteException, FinderException {
		// Duplicate entry point of getUltimoBoib, with the same bean creation and the same call.
		BoibModel boib = null;
		instanciaEJBBoibSesion();
		boib = boibsesionbean.findLast();
		return boib;
	}
	
	
	
	//CONSELL DE MINISTRES // CONSELL DE MINISTRES
	
	public static Collection getConsellsOrdinaris(Date inici, Date fi, int idioma) throws RemoteException, FinderException{
		// inici and fi are passed as given. Whether the range ends are inclusive is decided by the
		// bean.
		Collection lista = null;
		instanciaEJBComunicat ();
		lista = comunicatBean.getConsellsOrdinaris(inici, fi, idioma);
		
		return lista;
	}
	
	
	public static Collection getConsellsExtraOrdinaris(Date inici, Date fi, int idioma) throws RemoteException, FinderException{
		Collection lista = null;
		instanciaEJBComunicat ();
		// The bean method is spelled getConsellsExtraordinaris; only this wrapper's name uses
		// ExtraOrdinaris.
		lista = comunicatBean.getConsellsExtraordinaris(inici, fi, idioma);
		
		return lista;
		
	}
	
	
	
	
	/**
	 * This overload also passes tipus, while the three-argument overload below omits it and calls
	 * the bean's matching three-argument forDay.
	 */
	public static Collection forDay(String data, int carpeta, int tipus, int idioma) throws RemoteException, FinderException{
		Collection lista = null;
		instanciaEJBComunicat ();
		lista = comunicatBean.forDay(data, carpeta, tipus, idioma);
		
		return lista;
		
	}
	
	
	public static Collection forDay(String data, int carpeta, int idioma) throws RemoteException, FinderException{
		
		Collection lista = null;
		instanciaEJBComunicat ();
		lista = comunicatBean.forDay(data, carpeta, idioma);
		
		return lista;
		
	}
	
	public static Collection annexeByNormativa(String codi, String idioma) throws RemoteException, FinderException{
		
		Collection lista = null;
		instanciaEJBNormativa();

		lista = normaBean.annexeByNormativa(codi, idioma);
		
		return lista;
		
	}
	

	
	//INSTANCIAR LOS EJB //INSTANCIAR LOS EJB //INSTANCIAR LOS EJB  //INSTANCIAR LOS EJB
	
	protected static void instanciaEJBTema () throws RemoteException {
		
		// Catching Exception covers NamingException from the lookup, ClassCastException from
		// narrow and any exception from create alike, so all of them leave as RemoteException.
		try {

			// A new context and a full lookup happen on every call, even when temabean already
			// holds a bean. The old bean is simply replaced, and remove() is not called on it
			// here.
			Context ic = new InitialContext();
			Object object = ic.lookup("es.bralera.link.TemaBean");
			// The context is closed right after the lookup, and only the returned home stub is
			// used after that.
			ic.close();
			// narrow is used rather than a plain cast, as RMI-IIOP remote references must be
			// narrowed to the home interface.
			TemaHome home = (TemaHome) PortableRemoteObject.narrow(object, TemaHome.class);

			// The field is assigned only when create succeeds. On any failure the catch below
			// throws before a caller reaches the field.
			temabean = home.create();

		} catch (Exception ex) {
			// Only the message is logged, not the stack trace. The exception reaches the caller
			// as the cause of a RemoteException.
			log.error("Error instanciado EJB [es.bralera.link.TemaBean]: " + ex.getMessage());
			throw new RemoteException("Error instanciado EJB [es.bralera.link.TemaBean]", ex);
		}
		
	}
	
	
	/**
	 * Same lookup and error handling as instanciaEJBTema, for es.bralera.sac.UOBean.
	 */
	protected static void instanciaEJBUo () throws RemoteException {
		
		// Every UO wrapper runs this first, so each UO query costs one JNDI lookup and one create.
		try {

			Context ic = new InitialContext();
			Object object = ic.lookup("es.bralera.sac.UOBean");
			ic.close();
			UOHome home = (UOHome) PortableRemoteObject.narrow(object, UOHome.class);

			uobean = home.create();

		} catch (Exception ex) {
			log.error("Error instanciado EJB [es.bralera.sac.UOBean]: " + ex.getMessage());
			throw new RemoteException("Error instanciado EJB [es.bralera.sac.UOBean]", ex);
		}
		
	}
	
	/**
	 * Same pattern as instanciaEJBTema, for es.bralera.sac.ActuacioBean.
	 */
	protected static void instanciaEJBActuacion () throws RemoteException {
		
		try {

			Context ic = new InitialContext();
			Object object = ic.lookup("es.bralera.sac.ActuacioBean");
			ic.close();
			ActuacioHome home = (ActuacioHome) PortableRemoteObject.narrow(object, ActuacioHome.class);

			actuacioBean = home.create();

		} catch (Exception ex) {
			log.error("Error instanciado EJB [es.bralera.sac.ActuacioBean]: " + ex.getMessage());
			throw new RemoteException("Error instanciado EJB [es.bralera.sac.ActuacioBean]", ex);
		}
		
	}
	
	
	protected static void instanciaEJBFitxer () throws RemoteException {
		
		// Used by getMime and getPes, so each file query looks the home up again.
		try {

			Context ic = new InitialContext();
			Object object = ic.lookup("es.bralera.fitxer.FitxerBean");
			ic.close();
			FitxerHome home = (FitxerHome) PortableRemoteObject.narrow(object, FitxerHome.class);

			fitxerBean = home.create();

		} catch (Exception ex) {
			log.error("Error instanciado EJB [es.bralera.fitxer.FitxerBean]: " + ex.getMessage());
			throw new RemoteException("Error instanciado EJB [es.bralera.fitxer.FitxerBean]", ex);
		}
		
	}

	
	/**
	 * Used by getDadesNormativa, normativesByUO and annexeByNormativa.
	 */
	protected static void instanciaEJBNormativa () throws RemoteException {
		
		try {

			Context ic = new InitialContext();
			Object object = ic.lookup("es.bralera.sac.NormativaBean");
			ic.close();
			NormativaHome home = (NormativaHome) PortableRemoteObject.narrow(object, NormativaHome.class);

			normaBean = home.create();

		} catch (Exception ex) {
			log.error("Error instanciado EJB [es.bralera.sac.NormativaBean]: " + ex.getMessage());
			throw new RemoteException("Error instanciado EJB [es.bralera.sac.NormativaBean]", ex);
		}
		
	}
	
	
	/**
	 * Same pattern as instanciaEJBTema, for es.bralera.pidip.ComunicatBean.
	 */
	protected static void instanciaEJBComunicat () throws RemoteException {
		
		// Used by getDiscursos, numAnnexes, getDetailsComunicat, getAnnexe, both consell queries
		// and both forDay overloads.
		try {

			Context ic = new InitialContext();
			Object object = ic.lookup("es.bralera.pidip.ComunicatBean");
			ic.close();
			ComunicatHome home = (ComunicatHome) PortableRemoteObject.narrow(object, ComunicatHome.class);

			comunicatBean = home.create();

		} catch (Exception ex) {
			log.error("Error instanciado EJB [es.bralera.pidip.ComunicatBean]: " + ex.getMessage());
			throw new RemoteException("Error instanciado EJB [es.bralera.pidip.ComunicatBean]", ex);
		}
		
	}
	
	
	/**
	 * Same pattern as instanciaEJBTema. The JNDI name is es.bralera.boib.BocaibSessionBean, which is
	 * spelled differently from the class name.
	 */
	protected static void instanciaEJBBoibSesion () throws RemoteException {
		
		// Used by both getUltimoBoib and findLast, which is why those two behave identically.
		try {

			Context ic = new InitialContext();
			Object object = ic.lookup("es.bralera.boib.BocaibSessionBean");
			ic.close();
			BoibSessionHome home = (BoibSessionHome) PortableRemoteObject.narrow(object, BoibSessionHome.class);

			boibsesionbean = home.create();

		} catch (Exception ex) {
			log.error("Error instanciado EJB [es.bralera.boib.BocaibSessionBean]: " + ex.getMessage());
			throw new RemoteException("Error instanciado EJB [es.bralera.boib.BocaibSessionBean]", ex);
		}
		
	}
	
	
	

}
