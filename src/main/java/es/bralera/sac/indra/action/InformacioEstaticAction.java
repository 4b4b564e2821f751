/*
 * Resolves a static HTML page path from the request, rejects paths with parent-directory segments,
 * stores the path with the unit list and forwards to "succes".
 */
package es.bralera.sac.indra.action;

import es.bralera.sac.indra.moduls.Modulos;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.FinderException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class InformacioEstaticAction extends BaseAction {

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

        String lang = this.idioma(request);
        this.putUOs(request, lang);

        String idi2 = lang;
        // Catalan pages use the "ct" suffix; other language codes are used as given.
        if (lang.equals("ca")) {
            idi2 = "ct";
        }

        // A missing path parameter concatenates as "null", e.g. lang "es" gives "null.es.html".
        String path = request.getParameter("path") + "." + idi2 + ".html";
        if (contieneDirectorioPadre(path)) {
            throw new IllegalArgumentException("path");
        }
        request.setAttribute("path", path);
        return mapping.findForward("succes");
    }

    /**
     * True when any segment split on '/' or '\' is exactly "..", e.g. "a/../b"; names like "a..b"
     * pass.
     */
    private static boolean contieneDirectorioPadre(String path) {
        for (String segmento : path.split("[/\\\\]")) {
            if (segmento.equals("..")) {
                return true;
            }
        }
        return false;
    }

    protected void putUOs(HttpServletRequest request, String idioma) throws RemoteException, FinderException {

        Collection uos = Modulos.getUOs("1", "cri", idioma);
        request.setAttribute("uos", uos);
    }
}
