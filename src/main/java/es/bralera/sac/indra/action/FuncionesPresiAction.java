/*
 * Builds the same kind of unit page as the general unit action, but fixed to unit "2", with no
 * public-validation check and a breadcrumb that always runs through the government and presidency
 * pages. It first builds the child-unit list with per-child HTML, then the breadcrumb, then loads
 * the unit for its details, photo and responsible page, and forwards to "inicio".
 */
package es.bralera.sac.indra.action;

import es.bralera.moduls.indra.Modulos;
import es.bralera.sac.indra.cache.DelegadoCache;
import es.bralera.sac.unitatOrganica.model.UOMinModel;
import es.bralera.sac.unitatOrganica.model.UOModel;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FuncionesPresiAction extends BaseAction {

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        String lang = this.idioma(request);

        // The unit code is fixed; no request parameter is read for it.
        String coduo = "2";

        // Each child's presentation HTML is set in place, so the collection stored as "uosHijos"
        // carries it.
        Collection uosHijos = Modulos.getUnitatsOrganiquesFilles(coduo,null, lang);
        Iterator ithijos = uosHijos.iterator();
        UOModel hijo_todo = null;
        String htmlhijo = "";

        while (ithijos.hasNext()) {
            UOMinModel hijo = (UOMinModel) ithijos.next();
            hijo_todo = es.bralera.sac.indra.moduls.Modulos.getDetails(hijo.getCodi(), lang);
            // For each child, the HTML holds the responsible's name from its full details, then
            // links to the area pages of its own children.
            htmlhijo = "<p>" + hijo_todo.getNomResponsable() + "</p>";

            Collection uosNietos = Modulos.getUnitatsOrganiquesFilles(hijo.getCodi(), null, lang);
            Iterator itnietos = uosNietos.iterator();
            htmlhijo += "<ul>";

            while (itnietos.hasNext()) {
                UOMinModel nieto = (UOMinModel) itnietos.next();
                htmlhijo += "<li><a href=\"/govern/organigrama/area.do?lang=" + lang + "&coduo=" + nieto.getCodi() + "\">" + nieto.getNom() + "</a></li>";
            }

            htmlhijo+="</ul>";
            hijo.setPresentacion(htmlhijo);
        }

        request.setAttribute("uosHijos", uosHijos);

        ResourceBundle rb = ResourceBundle.getBundle("ApplicationResources", new Locale(lang, lang));

        // Four breadcrumb levels: home, government, presidency, then the unlinked current-page
        // label.
        String molla = "<li><a href=\"/root/index.do?lang=" + lang + "\">" + rb.getString("WEB_MOD032") + "</a>&nbsp;</li>";
        molla += "<li>&gt; <a href=\"/govern/index.do?lang=" + lang + "\"> " + rb.getString("WEB_CIU003") + "</a>&nbsp;</li>";
        molla += "<li>&gt; <a href=\"/govern/presidencia.do?lang=" + lang + "\"> " + rb.getString("WEB2_GOV001") + "</a>&nbsp;</li>";
        molla += "<li>&gt; " + rb.getString("WEB2_GEN014") + "</li>";
        request.setAttribute("mollapan", molla);

        UOModel uo = DelegadoCache.obtenerUO(coduo,lang);

        request.setAttribute("uo", uo);
        request.setAttribute("coduo", uo.getCodi());
        request.setAttribute("info", uo.getInfo());

        // The photo URL is set only for a nonzero photo id, so 0 means no photo.
        if (uo.getFoto_p() != 0) {
            request.setAttribute("urlFoto", "/govern/archivo.do?id=" + uo.getFoto_p());
        }

        // Always the president's curriculum page, unlike the general action, which sets it per
        // unit and only when the "antecesores" attribute is "0".
        String urlPaginaResponsable = "/govern/president/index.do?path=/webcaib/govern_illes/president/curriculum&lang=" + lang;
        request.setAttribute("urlPaginaResponsable", urlPaginaResponsable);

        this.direccionPie(request, coduo, lang);
        return mapping.findForward("inicio");
    }
}
