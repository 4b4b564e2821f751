/*
 * Resolves a static ".htm" resource path and the host that serves it, then forwards to "succes".
 * It picks a page title from keywords in the path and builds a breadcrumb that ends in that title.
 * A path with a ".." segment is rejected before anything is stored.
 */
package es.bralera.sac.indra.action;

import es.bralera.moduls.indra.Parametros;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class InformacioIndexAction extends BaseAction {

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

        String lang = this.idioma(request);

        String host = request.getParameter("host");
        if (host == null) {
            host = Parametros.RESOURCE_HOST;
        }

        // Whatever the parameter gave, host is reassigned here: the configured resource host when
        // the system property is unset or "N", otherwise the name of the server handling this
        // request.
        String value = System.getProperty("es.indra.caib.rolsac.oficina");
        if ((value == null) || (value.equals("N")) ) {
        	host = Parametros.RESOURCE_HOST;
        } else {
        	host = request.getServerName();
        }
        
        // The language code is used unchanged, so "ca" gives ".ca.htm".
        String resource = request.getParameter("path") + "." + lang + ".htm";
        if (contieneDirectorioPadre(resource)) {
            throw new IllegalArgumentException("path");
        }

        request.setAttribute("path", resource);
        request.setAttribute("host", host);

        ResourceBundle rb = ResourceBundle.getBundle("ApplicationResources", new Locale(lang, lang));
        String titulo = "";

        // The checks run in order and a later match overrides an earlier one, e.g. a path
        // containing both "historia" and "simbols" gets the simbols title. No match leaves the
        // title, and so the last breadcrumb item, empty.
        if (resource.indexOf("estatut") != -1) {
            titulo = rb.getString("WEB2_GOV002");
        }

        if (resource.indexOf("historia") != -1) {
            titulo = rb.getString("WEB_ILL003");
        }

        if (resource.indexOf("simbols") != -1) {
            titulo = rb.getString("WEB_ILL005");
        }

        request.setAttribute("titulo", titulo);


        String molla = "<li><a href=\"/root/index.do?lang=" + lang + "\">" + rb.getString("WEB_MOD032") + "</a>&nbsp;</li>";

        molla += "<li>&gt; <a href=\"/govern/index.do?lang=" + lang + "\"> " + rb.getString("WEB_CIU003") + "</a>&nbsp;</li>";
        molla += "<li>&gt; " + titulo + "</li>";

        request.setAttribute("mollapan", molla);

        // The footer is built for unit "2".
        this.direccionPie(request, "2", lang);

        return mapping.findForward("succes");
    }

    /**
     * A path is rejected when any segment split on '/' or '\' equals "..".
     */
    private static boolean contieneDirectorioPadre(String path) {
        for (String segmento : path.split("[/\\\\]")) {
            if (segmento.equals("..")) {
                return true;
            }
        }
        return false;
    }
}
