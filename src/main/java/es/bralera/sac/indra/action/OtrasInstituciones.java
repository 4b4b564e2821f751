/*
 * Serves a page of links in the request's language: it stores an HTML trail of list items under
 * "mollapan", calls direccionPie with the fixed code "2", puts the collection from
 * Modulos.getEnlaces under "listaLinks" and forwards to "inicio".
 */
package es.bralera.sac.indra.action;

import es.bralera.moduls.indra.Modulos;
import es.bralera.moduls.indra.Parametros;

import java.util.Collection;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OtrasInstituciones extends BaseAction {

	
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, 
				HttpServletResponse response) throws Exception {
		
		String lang = idioma(request);
		
		
		// The locale uses lang as both language and country, so "ca" gives ca_CA; ResourceBundle
		// falls back to the plain language bundle when no bundle for that country exists.
		ResourceBundle rb = ResourceBundle.getBundle("ApplicationResources", new Locale(lang,lang));
		String molla = "<li><a href=\"/root/index.do?lang=" + lang + "\">" + rb.getString("WEB_MOD032") + "</a>&nbsp;</li>";
		molla += "<li>&gt; <a href=\"index.do?lang=" + lang + "\"> " + rb.getString("WEB_CIU003") + "</a>&nbsp;</li>";
		molla += "<li>&gt; " + rb.getString("WEB_ILL014") + "</li>";
		request.setAttribute("mollapan", molla);
		
		direccionPie(request,"2",lang); 
		
		// Both parameters are held as strings; parseInt throws NumberFormatException if either is
		// not a decimal integer.
		int altres = Integer.parseInt(Parametros.WEBS_ALTRESINSTITUCIONS);
		int valida_publica = Integer.parseInt(Parametros.VALIDA_PUBLICO);
		Collection links = Modulos.getEnlaces(altres, 1, 100, lang, valida_publica);
		request.setAttribute("listaLinks", links);
		
		return mapping.findForward("inicio");
	} 
}
