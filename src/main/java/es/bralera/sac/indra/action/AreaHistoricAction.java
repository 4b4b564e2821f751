/*
 * Builds the historic-links page of an administrative unit. After the same unit lookup and
 * publication check as the current page, it merges links validated as historic from five link
 * sections and sorts them newest first through ordenaColleccionPorFechaAct and
 * ProcedimientoComparator. The sorted links are split into a main link, photo links and a paged
 * plain list unless the full list is requested. Links returned by Modulos have their URLs
 * rewritten on the objects themselves, with no wrapping copy.
 */
package es.bralera.sac.indra.action;

import es.bralera.link.tema.model.LinkModel;
import es.bralera.moduls.indra.Parametros;
import es.bralera.root.indra.bean.MenuCabecera;
import es.bralera.sac.indra.cache.DelegadoCache;
import es.bralera.sac.indra.moduls.Modulos;
import es.bralera.sac.unitatOrganica.model.UOModel;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.ibit.rol.sac.model.UnidadAdministrativa;
import org.ibit.rol.sac.model.Validacion;
import org.ibit.rol.sac.persistence.delegate.DelegateUtil;
import org.ibit.rol.sac.persistence.delegate.UnidadAdministrativaDelegate;

public class AreaHistoricAction extends BaseAction {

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

		String lang= idioma(request);
		boolean todas=request.getParameter("todas")!=null;
		// Page size for the short view: the main link, three photo links and plain links up to
		// position 7.
		int fichas_pag=7;


		// A missing parameter becomes the text "null" and is replaced by the root unit code "1".
		String coduo=""+request.getParameter("coduo");
		if (coduo.equals("null"))
			coduo="1";



		es.bralera.sac.unitatOrganica.model.UOModel uo= DelegadoCache.obtenerUO(coduo,lang);
		request.setAttribute("uo",uo);
		request.setAttribute("coduo",uo.getCodi());

		//verificar si esta publicado
		long uni =Long.parseLong(uo.getCodi());
		UnidadAdministrativaDelegate  uaDelegate = DelegateUtil.getUADelegate();
		UnidadAdministrativa miuni = uaDelegate.obtenerUnidadAdministrativa(uni);
		// Unpublished units get a null forward, so no view is rendered.
		if (!miuni.getValidacion().equals(Validacion.PUBLICA)) {
			return null;
		}

		//Link a definidos en el properties
		ResourceBundle rb = ResourceBundle.getBundle("ApplicationResources", new Locale(lang, lang)); 


		if (MenuCabecera.mostrarLinkContratacion(new Long(coduo))) {
			String urlContratos=""+rb.getString("WEB2_CONUA")+"";
			urlContratos += coduo + "&idi=" + lang;
			request.setAttribute("urlContratos",urlContratos);
		}


		// encaixar miga
		String molla= "<li><a href=\"/root/index.do?lang="+lang+"\">"+rb.getString("WEB_MOD032")+"</a>&nbsp;</li>";
		molla+= mollaUas(request,uo,lang);
		// The breadcrumb ends with an extra item for the historic page after the unit chain.
		molla += "<li>" + "&gt; " + rb.getString("WEB2_GEN011") + "</li>";
		request.setAttribute("mollapan",molla);


		//direccion del pie
		direccionPie(request,coduo,lang);

		// Fitxes historiques de la UA
		int valida_actual = Integer.parseInt(Parametros.VALIDA_HISTORICO);
		// Used only for the menu links at the end; the five sections use the historic validation
		// value.
		int valida_menu = Integer.parseInt(Parametros.VALIDA_PUBLICO);
		//esdeveniments
		Collection fichas1=Modulos.getLinksByUO(Integer.parseInt(Parametros.ESDEVENIMENTS),Integer.parseInt(coduo+""), 1, 10000, lang,valida_actual);
		//institucionals
		Collection fichas2=Modulos.getLinksByUO(Integer.parseInt(Parametros.WEBS_INSTITUCIONALS),Integer.parseInt(coduo+""), 1, 10000, lang,valida_actual);
		//informacio d'interes
		Collection fichas3=Modulos.getLinksByUO(Integer.parseInt(Parametros.INFORMACIO_INTERES),Integer.parseInt(coduo+""), 1, 10000, lang,valida_actual);
		//webs vinculats
		Collection fichas4=Modulos.getLinksByUO(Integer.parseInt(Parametros.WEBS_VINCULATS),Integer.parseInt(coduo+""), 1, 10000, lang,valida_actual);
		//portadas de la ua
		Collection fichas5=Modulos.getLinksByUO(Integer.parseInt(Parametros.PORTADAS_UA),Integer.parseInt(coduo+""), 1, 10000, lang,valida_actual);

		//monta la coleccion de fichas unica
		Collection fichas=fichas1;
		// The other sections are appended into the collection returned for ESDEVENIMENTS. Their
		// order here does not matter because the list is re-sorted below.
		fichas.addAll(fichas2); 
		fichas.addAll(fichas3); 
		fichas.addAll(fichas4); 
		fichas.addAll(fichas5); 


		LinkModel ficha, principal = null;
		Collection fichas_foto = new ArrayList();
		Collection fichas_nofoto = new ArrayList();
		int count=0;		        

		// Reassigned to a new sorted collection, newest update date first.
		fichas=ordenaColleccionPorFechaAct(fichas);

		// Position 1 becomes principal, 2 to 4 go to fichas_foto and 5 onward to fichas_nofoto;
		// with 10 links, fichas_nofoto keeps positions 5 to 7 and "todas" is set.
		for(Iterator iterator = fichas.iterator(); iterator.hasNext();){
			ficha = (LinkModel)iterator.next();
			count++;
			String url_1="/govern/sac/fitxa.do?estua="+coduo+"&lang="+lang+"&codi="+ficha.getCodi()+"&coduo="+coduo;
			String url_2= "/govern/estadistica?estua="+coduo+"&tipus=F&codi="+ficha.getCodi()+"&url=" +(((ficha.getUrl()==null)?ficha.getUrl():URLEncoder.encode(ficha.getUrl(), "UTF-8")))+"&lang="+lang;
			String url=url_1;
			if (((ficha.getUrl()!=null))) url=url_2;
			ficha.setUrl(url);
			if (ficha.getDescabr()==null)
				ficha.setDescabr("");

			if (count==1) principal = ficha;
			if (count > 1 && count < 5) fichas_foto.add(ficha);
			if (count >= 5) fichas_nofoto.add(ficha);
			// Undoes the add made just before for positions beyond the page size, unless the full
			// list was requested.
			if (!todas) if (count > fichas_pag) fichas_nofoto.remove(ficha);
		}

		if (todas)request.setAttribute("fichas", fichas);
		else {
			request.setAttribute("ficha_principal", principal);
			request.setAttribute("fichas_foto", fichas_foto);
			request.setAttribute("fichas_nofoto", fichas_nofoto);

			if (count>fichas_pag) request.setAttribute("todas", "si");
		}

		//Nombre de tramites de la UA
		Collection tram = null;
		// A null result from Modulos is published as 0 rather than left unset.
		tram = Modulos.actuacionsByUO(Integer.parseInt(coduo),lang);
		if (tram!=null){
			request.setAttribute("ntramites", tram.size());}
		else 
			request.setAttribute("ntramites", 0);

		//Numero de ayudas
		tram = Modulos.actuacionsByFamiliaUO(Integer.parseInt(Parametros.FAMILIA),Integer.parseInt(coduo),lang);
		if (tram!=null){
			request.setAttribute("numeroayudas", tram.size());}
		else 
			request.setAttribute("numeroayudas", 0);


		//Esdeveniments
		int codiEsdev=Integer.parseInt(Parametros.SECCION_MENU_UA);
		// Counts the menu links so the attribute is set only when there is at least one.
		int cones=0;
		Collection esdeveniments=Modulos.getLinksByUO(codiEsdev,Integer.parseInt(coduo+""), 1, 10000, lang,valida_menu);
		for(Iterator i1 = esdeveniments.iterator(); i1.hasNext();){
			LinkModel enlace = (LinkModel)i1.next();
			cones++;
			// Parsing coduo as a long drops leading zeros in the coduo parameter, while estua
			// keeps the raw text.
			String url_1="/govern/sac/fitxa.do?estua="+coduo+"&lang="+lang+"&codi="+enlace.getCodi()+"&coduo="+Long.parseLong(coduo);
			String url_2= "/govern/estadistica?estua="+coduo+"&tipus=F&codi="+enlace.getCodi()+"&url=" +(((enlace.getUrl()==null)?enlace.getUrl():URLEncoder.encode(enlace.getUrl(), "UTF-8")))+"&lang="+lang;
			String url=url_1;
			if (((enlace.getUrl()!=null))) url=url_2;
			enlace.setUrl(url);
			if (enlace.getDescabr()==null)
				enlace.setDescabr("");
		}

		if (cones>0)request.setAttribute("esdeveniments", esdeveniments);


		return (mapping.findForward("succes"));
	}

	/**
	 * ordenaColleccionPorFechaAct()
	 * 
	 * @param fichas collection de fichas
	 * @return Collection con las fichas ordenadas
	 */

	private Collection ordenaColleccionPorFechaAct(Collection fichas) {
		LinkModel ficha;
		// Copies the links into a list, sorts that copy and returns it in a new ArrayList, so the
		// order of the passed collection is left as it was.
		ArrayList listatodos = new ArrayList();
		for (Iterator iterator = fichas.iterator(); iterator.hasNext();) {
			ficha = (LinkModel)iterator.next();	
			listatodos.add(ficha); 
		}
		ArrayList listaresultante = new ArrayList(listatodos); 
		Comparator comp = new ProcedimientoComparator();
		// Collections.sort is stable, so links with equal dates keep their merged section order.
		Collections.sort(listaresultante,comp);
		Collection fichasResult = new ArrayList();
		for (int i = 0; i < listaresultante.size(); i++) {
			fichasResult.add(listaresultante.get(i));
		}
		return fichasResult;
	}


	/**
	 * ProcedimientoComparator.
	 * 
	 * 
	 */
	private static class ProcedimientoComparator implements Comparator {

		/**
		 * Realiza la comparacion entre dos fichas que contienen fecha de act
		 */
		public int compare(Object element1, Object element2) {
			// Null update dates count as the epoch, so those links sort last; comparing the second
			// date to the first gives newest first, and the initial Date values are always
			// overwritten.
			Date fecha1 = new Date();
			Date fecha2 = new Date();
			fecha1 = ((LinkModel)element1).getDataAct() != null? ((LinkModel)element1).getDataAct() : new Date(0);
			fecha2 = ((LinkModel)element2).getDataAct() != null? ((LinkModel)element2).getDataAct() : new Date(0);
			return fecha2.compareTo(fecha1);
		}

	}



}
