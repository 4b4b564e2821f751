/*
 * Builds the conselleries page. It sets a fixed three-level breadcrumb and the footer address for
 * unit "2", then lists the units returned by DelegadoCache.obtenerUOs("1","cri",lang). Each listed
 * unit carries HTML built from its first centre's address plus links to its organisation, news and
 * webs pages. The spokesperson unit from the portal Parametros class is dropped before the list
 * goes to the "inicio" view.
 */
package es.bralera.sac.indra.action;

import es.bralera.portal.indra.Parametros;
import es.bralera.sac.indra.cache.DelegadoCache;
import es.bralera.sac.indra.moduls.Modulos;
import es.bralera.sac.unitatOrganica.model.LlocModel;
import es.bralera.sac.unitatOrganica.model.UOMinModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ConselleriasAction extends BaseAction {
	/**
	 * Carga los atributos y accede a la
	 * pagina de conselleries.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception 
	{
		String lang=idioma(request);
		ResourceBundle rb = ResourceBundle.getBundle ("ApplicationResources", new Locale(lang, lang));
		String molla = "<li><a href=\"/root/index.do?lang="+lang+"\">"+rb.getString("WEB_MOD032")+"</a>&nbsp;</li>";
		 molla+= "<li>&gt; <a href=\"index.do?lang="+lang+"\"> "+rb.getString("WEB_CIU003")+"</a>&nbsp;</li>";
		 molla+=  "<li>&gt; "+rb.getString("WEB_POR015")+"</li>";
		 request.setAttribute("mollapan", molla);
		 
		 direccionPie(request,"2",lang);
		    
		 Collection listaOri = DelegadoCache.obtenerUOs("1","cri",lang);
		 Collection lista = new ArrayList();
		 for (Iterator conse= listaOri.iterator();conse.hasNext();) {
			UOMinModel consOld = (UOMinModel) conse.next();
			 // The presentation is set on a new UOMinModel built from the one the cache returned,
			 // not on the returned object itself.
			 UOMinModel cons = new UOMinModel(consOld);
			 
			 Collection dir = Modulos.centres(cons.getCodi()+"", lang);
			 StringBuilder str = new StringBuilder("");
			 // A unit with no centre still appears in the list, with an empty presentation. Here
			 // phone and fax come from the centre, unlike direccionPie, which takes them from the
			 // unit.
			 if (dir.iterator().hasNext()) {
				 LlocModel edi = (LlocModel)dir.iterator().next();
				 str.append("<p><a href=\"organigrama/planol.do?coduo=").append(cons.getCodi()).append("&lang=").append(lang).append("\">").append(edi.getAdreca());
				 str.append(" - ").append(edi.getCodiPostal()).append(" ").append(edi.getPoblacio()).append("</a> - ").append(rb.getString("WEB_ILL067")); 
				 str.append(":  ").append(edi.getTelefon()).append(" - ").append(rb.getString("WEB_ILL068")).append(": ").append(edi.getFax());
				 // enlace a la organización de la uo
				 str.append("<br /><a href=\"/govern/organizacion.do?coduo=").append(cons.getCodi()).append("&lang=").append(lang).append("\">").append(rb.getString("WEB2_GEN009")).append("</a>");
				 str.append("|<a href=\"/govern/actualidad.do?coduo=").append(cons.getCodi()).append("&lang=").append(lang).append("\">").append(rb.getString("WEB2_GEN001")).append("</a>");
				 str.append("|<a href=\"/govern/webs.do?coduo=").append(cons.getCodi()).append("&lang=").append(lang).append("\">").append(rb.getString("WEB2_GOV005")).append("</a>");
				 if(edi.getEmail()!=null && edi.getEmail().length()>0) {
					 str.append(" - <a href=\"mailto:").append(edi.getEmail()).append(" \">").append(rb.getString("WEB2_GEN008")).append("</a>");;
				 }
				 str.append("</p>");
			 }
			 cons.setPresentacion(str.toString());
			 lista.add(cons);
			 
		 }
		 
		 Collection listaDef = new ArrayList();
		 
		 // Saltar el portavoz si sale en las conselleries
		 for (Iterator conseDef= lista.iterator();conseDef.hasNext();) {
			 UOMinModel cons = (UOMinModel) conseDef.next();
			 if (!cons.getCodi().equals(Parametros.UO_PORTAVOZ)) {
				 listaDef.add( cons);
			 }
		 }
		 
		 		 
		 request.setAttribute("consellerias", listaDef);
		 return mapping.findForward("inicio");
	}

	/**
	 * Orders UOMinModel objects by name, case-insensitively by lowercasing both names. A null name
	 * compares as "", so it sorts before any non-empty name.
	 */
	private static class UOSComparator implements Comparator {
		public int compare(Object element1, Object element2) {
			String nom1 = ((UOMinModel) element1).getNom() != null ? ((UOMinModel)element1).getNom(): "";
			String nom2 = ((UOMinModel) element2).getNom() != null ? ((UOMinModel)element2).getNom(): "";
			return nom1.toLowerCase().compareTo(nom2.toLowerCase());  
		}
	}
}
