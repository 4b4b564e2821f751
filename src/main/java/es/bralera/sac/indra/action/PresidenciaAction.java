/*
 * Redirects to /govern/organigrama/area.do for unit code 2, passing the lang parameter URL-encoded
 * in UTF-8; returning null tells Struts the response is already complete.
 */
package es.bralera.sac.indra.action;

import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PresidenciaAction extends BaseAction {

	
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, 
				HttpServletResponse response) throws Exception {
    
    	// String.valueOf turns a missing parameter into the text "null", which is then sent on as
    	// lang=null.
    	String lang = URLEncoder.encode(String.valueOf(request.getParameter("lang")), "UTF-8");
    	response.sendRedirect("/govern/organigrama/area.do?lang=" + lang + "&coduo=2"); 
		return null;
	} 
}
