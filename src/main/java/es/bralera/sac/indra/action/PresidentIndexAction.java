/*
 * Shows the fixed unit "2" in the request's language. It loads the unit's details through
 * Modulos.getDetails and exposes the unit, its code and any small or large photo URL. It then
 * builds a four-item trail of links from ApplicationResources texts and calls direccionPie before
 * forwarding to "succes".
 */
package es.bralera.sac.indra.action;

import es.bralera.sac.indra.moduls.Modulos;
import es.bralera.sac.unitatOrganica.model.UOModel;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PresidentIndexAction extends BaseAction {

	
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, 
				HttpServletResponse response) throws Exception {
		
		String lang = idioma(request);
		String coduo = "2";
		
		UOModel uo =  Modulos.getDetails(coduo, lang);

                
		request.setAttribute("uo", uo);
		request.setAttribute("coduo", uo.getCodi());
		// A photo id of 0 means no photo, so urlFoto and urlFotoGran are set only for non-zero
		// ids; for example, id 57 gives /fitxer/get?codi=57.
		if (uo.getFoto_p() != 0){
			request.setAttribute("urlFoto", "/fitxer/get?codi=" + uo.getFoto_p());
		}
		if (uo.getFoto_g() != 0){
			request.setAttribute("urlFotoGran", "/fitxer/get?codi=" + uo.getFoto_g());
		}
		ResourceBundle rb = ResourceBundle.getBundle("ApplicationResources", new Locale(lang,lang));
		String molla = "<li><a href=\"/root/index.do?lang=" + lang + "\">" + rb.getString("WEB_MOD032") + "</a>&nbsp;</li>";
		molla += "<li>&gt; <a href=\"/govern/index.do?lang=" + lang + "\"> " + rb.getString("WEB_CIU003") + "</a>&nbsp;</li>";
		molla += "<li>&gt; <a href=\"/govern/presidencia.do?lang=" + lang + "\"> " + rb.getString("WEB2_GOV001") + "</a>&nbsp;</li>";
		molla += "<li>&gt; " + rb.getString("WEB2_GEN010") + "</li>";
		
		
		
		request.setAttribute("mollapan", molla);
		direccionPie(request,coduo,lang);
		
		return mapping.findForward("succes");
	} 
}
