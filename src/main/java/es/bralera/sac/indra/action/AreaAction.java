/*
 * Builds the public page of an administrative unit for a Struts request and forwards to "succes".
 * It resolves the unit code from the request, stops with a null forward when the unit is not
 * published, records a visit statistic, and then fills request attributes with link lists,
 * breadcrumb, footer address, counts and photo sections. Each link read from DelegadoCache is
 * wrapped in a new LinkModel before its URL is rewritten. The front-page list is then cut into up
 * to four consecutive sections sized by the unit's numfoto fields, through getFichasSeccionRango.
 */
package es.bralera.sac.indra.action;

import es.bralera.link.tema.model.LinkModel;
import es.bralera.moduls.indra.Parametros;
import es.bralera.root.indra.bean.MenuCabecera;
import es.bralera.sac.indra.cache.DelegadoCache;
import es.bralera.sac.indra.moduls.Modulos;
import es.bralera.sac.unitatOrganica.model.UOMinModel;
import es.bralera.sac.unitatOrganica.model.UOModel;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.ibit.rol.sac.model.UnidadAdministrativa;
import org.ibit.rol.sac.model.Validacion;
import org.ibit.rol.sac.persistence.delegate.DelegateUtil;
import org.ibit.rol.sac.persistence.delegate.EstadisticaDelegate;

public class AreaAction extends BaseAction {

	// --------------------------------------------------------- Instance
	// Variables
	/**
	 * Commons Logging instance.
	 */

	protected static final Log log = LogFactory.getLog(AreaAction.class);


	// --------------------------------------------------------- Public Methods


	/**
	 * Coordinación de las consultas para obtener las listas
	 * 
	 */
	public ActionForward execute(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
					throws Exception {
		// Any exception inside this block is logged by the catch at its end and rethrown, so the
		// request fails instead of reaching the "succes" forward with part of its attributes.
		try
		{
			// Start time, compared at the end so that only requests taking over 2000 ms are
			// logged.
			long trazatimer1=System.currentTimeMillis();
			String lang= idioma(request);
			// Only the presence of the parameter matters; any value, even an empty one, switches
			// the view to the full list.
			boolean todas=request.getParameter("todas")!=null;

			// Concatenating with an empty string turns a missing parameter into the text "null",
			// which is then replaced by the root unit code "1".
			String coduo=""+request.getParameter("coduo");
			if (coduo.equals("null"))
				coduo="1";

			// The same concatenation makes a missing vertodas parameter compare as "null", so it
			// yields "no".
			if ((""+request.getParameter("vertodas")).equals("si"))
				request.setAttribute("vertodas", "si");
			else
				request.setAttribute("vertodas", "no");


			es.bralera.sac.unitatOrganica.model.UOModel uo= DelegadoCache.obtenerUO(coduo,lang);
			request.setAttribute("uo",uo);
			// The attribute holds the code from the unit model, while every later step keeps using
			// the raw coduo string.
			request.setAttribute("coduo",uo.getCodi());

			//verificar si esta publicado
			long uni =Long.parseLong(uo.getCodi());
			UnidadAdministrativa miuni = DelegadoCache.obtenerUnidadAdministrativa(uni);
			// Returning a null ActionForward makes Struts forward to no view, and the statistic
			// below is not recorded for unpublished units.
			if (!miuni.getValidacion().equals(Validacion.PUBLICA)) {
				return null;
			}

			EstadisticaDelegate estDelegate = DelegateUtil.getEstadisticaDelegate();
			// Long.valueOf throws on a non-numeric coduo, and the catch at the end rethrows it.
			estDelegate.grabarEstadisticaUnidadAdministrativa(Long.valueOf(coduo));


			//Link a definidos en el properties
			ResourceBundle rb = ResourceBundle.getBundle("ApplicationResources", new Locale(lang, lang)); 

			if (MenuCabecera.mostrarLinkContratacion(new Long(coduo))) {
				// The contracts URL is the bundle value with the unit code and language appended;
				// unit 5 in "ca" adds "5&idi=ca".
				String urlContratos=""+rb.getString("WEB2_CONUA")+"";
				urlContratos += coduo + "&idi=" + lang;
				request.setAttribute("urlContratos",urlContratos);
			}

			// Poner sin datos
			int nforos=0;
			// The forum count is always published as 0.
			request.setAttribute("nforos", nforos);

			//****************************************************************************
			// Fitxes principals de la UA (portades)
			int codi=Integer.parseInt(Parametros.PORTADAS_UA);
			int filtro =  Integer.parseInt(Parametros.VALIDA_PUBLICO);
			// The front-page links are fetched first but only processed after the fallback below.
			Collection fichasOri=DelegadoCache.obtenerLinksByUOPublicos(codi,Integer.parseInt(coduo+""), lang);
			// Filled later by the front-page loop, after the fallback to ESDEVENIMENTS links has
			// been applied.
			Collection fichas=new ArrayList();

			//****************************************************************************
			// Links destacados
			Collection destacadosOri=DelegadoCache.obtenerLinksByUOPublicos(Integer.parseInt(Parametros.DESTACATS_UA),Integer.parseInt(coduo+""), lang);
			Collection destacados =new ArrayList();
			// The attributes are set only when the source list has links, so the view finds no
			// attribute rather than an empty list.
			if (destacadosOri.size()>0) {	       	
				Iterator i=destacadosOri.iterator();
				while(i.hasNext())
				{
					LinkModel fichadOld = (LinkModel)i.next();
					LinkModel fichad = new LinkModel(fichadOld);
					// Links without an external URL point to the internal fitxa page; links with
					// one go through the statistics URL with their target UTF-8 encoded as a query
					// value, so "a b" becomes "a+b".
					String url_1="/govern/sac/fitxa.do?estua="+coduo+"&lang="+lang+"&codi="+fichad.getCodi()+"&coduo="+coduo;
					String url_2= "/govern/estadistica?estua="+coduo+"&tipus=F&codi="+fichad.getCodi()+"&url=" +(((fichad.getUrl()==null)?fichad.getUrl():URLEncoder.encode(fichad.getUrl(), "UTF-8")))+"&lang="+lang;
					String url=url_1;
					if (((fichad.getUrl()!=null))) url=url_2;
					fichad.setUrl(url);
					// A null short description becomes an empty string so the view can print it
					// without a null check.
					if (fichad.getDescabr()==null)
						fichad.setDescabr("");
					destacados.add(fichad);
				}

				request.setAttribute("destacados", destacados);
				request.setAttribute("secciond", Parametros.DESTACATS_UA);
			}

			//****************************************************************************
			// Links de los banners
			Collection accesosOri=DelegadoCache.obtenerLinksByUOPublicos(Integer.parseInt(Parametros.BANNERS_UA),Integer.parseInt(coduo+""), lang);
			Collection accesos =new ArrayList();
			// Banner links follow the same URL rewriting and are published only when at least one
			// exists.
			if (accesosOri.size()>0) {	       	
				Iterator c=accesosOri.iterator();
				while(c.hasNext())
				{
					LinkModel fichaaOld = (LinkModel)c.next();
					LinkModel fichaa = new LinkModel(fichaaOld);
					String url_1="/govern/sac/fitxa.do?estua="+coduo+"&lang="+lang+"&codi="+fichaa.getCodi()+"&coduo="+coduo;
					String url_2= "/govern/estadistica?estua="+coduo+"&tipus=F&codi="+fichaa.getCodi()+"&url=" +(((fichaa.getUrl()==null)?fichaa.getUrl():URLEncoder.encode(fichaa.getUrl(), "UTF-8")))+"&lang="+lang;
					String url=url_1;
					if (((fichaa.getUrl()!=null))) url=url_2;
					fichaa.setUrl(url);
					if (fichaa.getDescabr()==null)
						fichaa.setDescabr("");
					accesos.add(fichaa);
				}

				request.setAttribute("accesos", accesos);
				request.setAttribute("secciona", Parametros.BANNERS_UA);
			}

			// Es pot posar si no hi ha portades
			if (fichasOri.size()==0){
				codi=Integer.parseInt(Parametros.ESDEVENIMENTS);
				fichasOri=DelegadoCache.obtenerLinksByUOPublicos(codi,Integer.parseInt(coduo+""), lang);
			}
			//Alguna cosa ha de pesar
			if (fichasOri.size()==0)
			{
				// When both lists are empty the request goes to "organizacion"; the destacados and
				// accesos attributes may already be set at this point.
				return mapping.findForward("organizacion");
			}

			// Verifica si es primer nivell per posar persona responsable
			boolean esPrimerNivell=false;
			// A unit counts as first level when it is the root "1", has no parent, or its parent
			// is the root.
			if (coduo.equals("1")){
				esPrimerNivell=true;
			} else {
				UOMinModel uoPare=new UOMinModel();
				// The UOMinModel created on the previous line is replaced straight away by this
				// result.
				uoPare=Modulos.getParent(coduo,lang);
				if (uoPare==null) {
					esPrimerNivell=true;
				} else {
					if (uoPare.getCodi().equals("1")){
						esPrimerNivell=true;
					} 
				}
			}
			// Only first-level units get the responsible person's page URL and the unit info.
			if (esPrimerNivell){
				//Ponemos en un atributo la url del curriculo que se carga en un iframe
				String urlPaginaResponsable="/govern/organigrama/estatic.do?path=/webcaib/sac/curriculum/curriculum_"+coduo+"&coduo="+coduo+"&lang="+lang;
				request.setAttribute("urlPaginaResponsable", urlPaginaResponsable);
				request.setAttribute("info",uo.getInfo());
			}

			// miramos si hay foto
			if (uo.getFoto_p()!=0) 
			{
				// A foto_p of 0 is taken as no photo, so no urlFoto attribute is set.
				request.setAttribute("urlFoto", "/govern/archivo.do?id="+uo.getFoto_p());
			}

			// encaixar miga
			String molla= "<li><a href=\"/root/index.do?lang="+lang+"\">"+rb.getString("WEB_MOD032")+"</a>&nbsp;</li>";
			// The breadcrumb starts with the home link and then appends the unit chain built by
			// mollaUas.
			molla+= mollaUas(request,uo,lang);
			request.setAttribute("mollapan",molla);

			//direccion del pie
			direccionPie(request, coduo,lang);

			LinkModel fichaOld;
			LinkModel ficha;
			LinkModel principal = null;
			Collection fichas_foto = new ArrayList();
			int count=0;		        
			// Positions count from 1: the first link becomes principal, positions 2 to 10 go to
			// fichas_foto, and every link goes to fichas; with 12 links, fichas_foto holds 9.
			for(Iterator iterator = fichasOri.iterator(); iterator.hasNext();){
				fichaOld = (LinkModel)iterator.next();
				ficha = new LinkModel(fichaOld);
				count++;
				String url_1="/govern/sac/fitxa.do?estua="+coduo+"&lang="+lang+"&codi="+ficha.getCodi()+"&coduo="+coduo;
				String url_2= "/govern/estadistica?estua="+coduo+"&tipus=F&codi="+ficha.getCodi()+"&url=" +(((ficha.getUrl()==null)?ficha.getUrl():URLEncoder.encode(ficha.getUrl(), "UTF-8")))+"&lang="+lang;
				String url=url_1;
				if (((ficha.getUrl()!=null))) url=url_2;
				ficha.setUrl(url);
				if (ficha.getDescabr()==null)
					ficha.setDescabr("");
				if (count==1) principal = ficha;
				if (count > 1 && count < 11) fichas_foto.add(ficha);

				fichas.add(ficha);
			}
			int tipo1=0;
			// Appending the value to an empty string turns a null count into the text "null", so
			// such a section size stays 0.
			if (!(miuni.getNumfoto1()+"").equals("null"))
			{
				tipo1 = miuni.getNumfoto1();	
			}
			int tipo2=0;
			if (!(miuni.getNumfoto2()+"").equals("null"))
			{
				tipo2 = miuni.getNumfoto2();	
			}
			int tipo3=0;
			if (!(miuni.getNumfoto3()+"").equals("null"))
			{
				tipo3 = miuni.getNumfoto3();	
			}
			int tipo4=0;
			if (!(miuni.getNumfoto4()+"").equals("null"))
			{
				tipo4 = miuni.getNumfoto4();	
			}

			// Sections take consecutive 1-based positions; with sizes 3, 2, 0 and 4 they cover
			// 1–3, 4–5, the empty range 6–5, and 6–9.
			int desde=tipo1;
			int hasta=tipo1;
			Collection fichas1 = getFichasSeccionRango(fichas, lang,coduo, 1,tipo1);

			desde=desde+1;
			hasta=hasta+tipo2;
			Collection fichas2= getFichasSeccionRango(fichas, lang,coduo, desde,hasta);

			desde=desde+tipo2;
			hasta=hasta+tipo3;
			Collection fichas3= getFichasSeccionRango(fichas, lang,coduo, desde,hasta);

			desde=desde+tipo3;
			hasta=hasta+tipo4;
			Collection fichas4= getFichasSeccionRango(fichas, lang,coduo, desde,hasta);

			// A section attribute is set only when its size is positive and its range actually
			// held links.
			if ((tipo1>0)&&(fichas1.size()>0)) request.setAttribute("fichas1", fichas1);
			if ((tipo2>0)&&(fichas2.size()>0)) request.setAttribute("fichas2", fichas2);
			if ((tipo3>0)&&(fichas3.size()>0)) request.setAttribute("fichas3", fichas3);
			if ((tipo4>0)&&(fichas4.size()>0)) request.setAttribute("fichas4", fichas4);


			if (todas)request.setAttribute("fichas", fichas);
			else {
				request.setAttribute("ficha_principal", principal);
				request.setAttribute("fichas_foto", fichas_foto);


				// The "more" flag is set when the list has more links than the four sections hold,
				// such as 12 links for sections summing to 9.
				if (count>(tipo1+tipo2+tipo3+tipo4)) request.setAttribute("todas", "si");

			}

			//Nombre de tramites de la UA
			request.setAttribute("ntramites", DelegadoCache.obtenerCuentaActuacionsByUO(coduo,lang).longValue());

			//Numero de ayudas
			request.setAttribute("numeroayudas", DelegadoCache.obtenerCuentaActuacionsByFamiliaUO(Parametros.FAMILIA,coduo,lang).longValue());
			//Esdeveniments
			int codiEsdev=Integer.parseInt(Parametros.SECCION_MENU_UA);
			// Menu links of the unit, rewritten the same way and published only when there is at
			// least one.
			Collection esdevenimentsOri=DelegadoCache.obtenerLinksByUOPublicos(codiEsdev,Integer.parseInt(coduo),lang);
			Collection esdeveniments =new ArrayList();
			for(Iterator i1 = esdevenimentsOri.iterator(); i1.hasNext();){
				LinkModel enlaceOri = (LinkModel)i1.next();
				LinkModel enlace = new LinkModel(enlaceOri);
				
				// Parsing coduo as a long drops leading zeros in the coduo parameter, so "007"
				// gives "7", while estua keeps the raw text.
				String url_1="/govern/sac/fitxa.do?estua="+coduo+"&lang="+lang+"&codi="+enlace.getCodi()+"&coduo="+Long.parseLong(coduo);
				String url_2= "/govern/estadistica?estua="+coduo+"&tipus=F&codi="+enlace.getCodi()+"&url=" +(((enlace.getUrl()==null)?enlace.getUrl():URLEncoder.encode(enlace.getUrl(), "UTF-8")))+"&lang="+lang;
				String url=url_1;
				if (((enlace.getUrl()!=null))) url=url_2;
				enlace.setUrl(url);
				
				if (enlace.getDescabr()==null)
					enlace.setDescabr("");
				esdeveniments.add(enlace);
			}

			if (esdeveniments.size()>0)request.setAttribute("esdeveniments", esdeveniments);

			long trazatimer2=System.currentTimeMillis();
			if ((trazatimer2-trazatimer1)>2000) {
				log.info("TRZ: Area["+coduo+"]: "+(trazatimer2-trazatimer1));
			}

		} catch (Exception e) {	
			// Only the message is logged, at info level, before the exception is passed on to the
			// caller.
			log.info("Error : "+e.getMessage());	    	
			throw e;
		}

		// Reached only when neither the unpublished check nor the empty-list check has already
		// returned.
		return (mapping.findForward("succes"));
	}


	/**
	 * getFichasSeccionRango
	 * 
	 * @param listaresultante
	 * @param lang
	 * @param coduo
	 * @param ini
	 * @param fin 
	 * @return Collection con las fichas entre las posiciones ini y fin
	 */

	public static Collection getFichasSeccionRango(Collection listaresultante, String lang,String coduo,int ini,int fin) {
		// Collects the links at 1-based positions ini to fin inclusive, in iteration order; ini
		// above fin or beyond the size gives an empty list, and an exception is printed, leaving
		// the links gathered so far.
		Collection listafinal = new ArrayList();
		int conta=0;
		try {
			Iterator iter = listaresultante.iterator();
			while (iter.hasNext()) {
				conta=conta+1;
				LinkModel ficha = (LinkModel)iter.next();
				if (conta>=ini && conta<=fin){

					listafinal.add(ficha);
				}
			}

		} catch (Exception e) {	
			e.printStackTrace();        	
		}
		return listafinal;
	}

}
