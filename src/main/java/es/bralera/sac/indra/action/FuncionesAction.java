/*
 * Builds the data for a public page about one administrative unit and forwards to "inicio". It
 * works out the unit code from the request, loads the unit through the cache, and returns no
 * forward unless the unit's validation is public. It then stores request attributes for the page.
 * These are the unit, an optional contracting link, the child units with HTML listing each child's
 * own children, and a breadcrumb. They also include photo and responsible-page URLs, procedure and
 * aid counts, and the unit's public links with their URLs rewritten to fiche or statistics pages.
 */
package es.bralera.sac.indra.action;

import es.bralera.link.tema.model.LinkModel;
import es.bralera.moduls.indra.Modulos;
import es.bralera.root.indra.bean.MenuCabecera;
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

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.ibit.rol.sac.model.UnidadAdministrativa;
import org.ibit.rol.sac.model.Validacion;
import org.ibit.rol.sac.persistence.delegate.DelegateUtil;
import org.ibit.rol.sac.persistence.delegate.UnidadAdministrativaDelegate;

public class FuncionesAction extends BaseAction {

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

        String lang = this.idioma(request);
        // StringBuilder.append(null) writes "null", so a missing coduo parameter becomes the text
        // "null" rather than a null reference, which the next check relies on.
        String coduo = new StringBuilder().append(request.getParameter("coduo")).toString();

        // A missing parameter defaults to unit "1". Any other value is used as given, and new
        // Long(coduo) below throws NumberFormatException if it is not a number.
        if (coduo.equals("null")) {
            coduo = "1";
        }

        UOModel uo = es.bralera.sac.indra.cache.DelegadoCache.obtenerUO(coduo, lang);

        request.setAttribute("uo", uo);
        request.setAttribute("coduo", uo.getCodi());

        long uni = Long.parseLong(uo.getCodi());
        UnidadAdministrativaDelegate uaDelegate = DelegateUtil.getUADelegate();

        UnidadAdministrativa miuni = uaDelegate.obtenerUnidadAdministrativa(uni);
        // A Struts action that returns null follows no forward, so a unit that is not public gets
        // no page from this action.
        if (!miuni.getValidacion().equals(Validacion.PUBLICA)) {
            return null;
        }

        // The same code serves as language and country, e.g. "es" gives Locale es_ES.
        ResourceBundle rb = ResourceBundle.getBundle("ApplicationResources", new Locale(lang, lang));

        if (MenuCabecera.mostrarLinkContratacion(new Long(coduo))) {
            // The bundle text is a prefix; the unit code, "&idi=" and the language are appended,
            // e.g. coduo "5" and lang "ca" add "5&idi=ca".
            String urlContratos = new StringBuilder().append(rb.getString("WEB2_CONUA")).toString();
            urlContratos += coduo + "&idi=" + lang;
            request.setAttribute("urlContratos", urlContratos);
        }

        // Each child's presentation HTML is set in place in the loop, and this same collection is
        // stored as "uosHijos", so the attribute carries the markup.
        Collection uosHijos = Modulos.getUnitatsOrganiquesFilles(coduo,null, lang);
        Iterator ithijos = uosHijos.iterator();
        UOModel hijo_todo = null;
        String htmlhijo = "";

        while (ithijos.hasNext()) {
            UOMinModel hijo = (UOMinModel) ithijos.next();
            hijo_todo = es.bralera.sac.indra.moduls.Modulos.getDetails(hijo.getCodi(), lang);
            // htmlhijo restarts for each child. It holds a paragraph with the responsible's name
            // from the full details, then links to the area pages of the child's own children; a
            // child with none gets an empty "<ul></ul>".
            htmlhijo = "<p>" + hijo_todo.getNomResponsable() + "</p>";

            Collection uosNietos = Modulos.getUnitatsOrganiquesFilles(hijo.getCodi(), null, lang);
            Iterator itnietos = uosNietos.iterator();
            htmlhijo += "<ul>";

            while (itnietos.hasNext()) {
                UOMinModel nieto = (UOMinModel) itnietos.next();
                htmlhijo += "<li><a href=\"/govern/organigrama/area.do?lang=" + lang + "&coduo=" + nieto.getCodi() + "\">" + nieto.getNom() + "</a></li>";
            }

            htmlhijo += "</ul>";
            hijo.setPresentacion(htmlhijo);
        }

        request.setAttribute("uosHijos", uosHijos);

        String molla = "<li><a href=\"/root/index.do?lang=" + lang + "\">" + rb.getString("WEB_MOD032") + "</a>&nbsp;</li>";

        request.setAttribute("info", uo.getInfo());

        // The breadcrumb is the home link, then the items mollaUas returns for this unit, then an
        // unlinked closing label.
        molla += mollaUas(request, uo, lang);

        molla += "<li>&gt; " + rb.getString("WEB2_GEN014") + "</li>";
        request.setAttribute("mollapan", molla);

        if (uo.getFoto_p() != 0) {
            request.setAttribute("urlFoto", "/govern/archivo.do?id=" + uo.getFoto_p());
        }

        // Read after mollaUas has run; through StringBuilder a missing attribute reads "null", so
        // only an exact "0" sets the responsible-page URL.
        if (new StringBuilder().append(request.getAttribute("antecesores")).toString().equals("0")) {
            String urlPaginaResponsable;

            // Unit "2" links to the president's curriculum; any other unit links to a static
            // curriculum path suffixed with its code.
            if (coduo.equals("2")) {
                urlPaginaResponsable = "/govern/president/index.do?path=/webcaib/govern_illes/president/curriculum&lang=" + lang;
            } else {
                urlPaginaResponsable = "/govern/organigrama/estatic.do?path=/webcaib/sac/curriculum/curriculum_" + coduo + "&coduo=" + coduo + "&lang=" + lang;
            }

            request.setAttribute("urlPaginaResponsable", urlPaginaResponsable);
        }

        this.direccionPie(request, coduo, lang);

        request.setAttribute("ntramites",es.bralera.sac.indra.cache.DelegadoCache.obtenerCuentaActuacionsByUO(coduo, lang).longValue());

        request.setAttribute("numeroayudas",es.bralera.sac.indra.cache.DelegadoCache.obtenerCuentaActuacionsByFamiliaUO(es.bralera.moduls.indra.Parametros.FAMILIA,coduo,lang).longValue());

        int codiEsdev = Integer.parseInt(es.bralera.moduls.indra.Parametros.SECCION_MENU_UA);
        // Throws NumberFormatException if the section parameter or coduo is not an int.
        Collection esdevenimentsOri = es.bralera.sac.indra.cache.DelegadoCache.obtenerLinksByUOPublicos(codiEsdev, Integer.parseInt(coduo), lang);
        Collection esdeveniments = new ArrayList();
        Iterator i = esdevenimentsOri.iterator();
        while(i.hasNext()){
            LinkModel enlaceOri = (LinkModel)i.next();
            // Only the new LinkModel built from each cached entry gets its URL and description
            // changed.
            LinkModel enlace = new LinkModel(enlaceOri);
            // Long.parseLong normalises the trailing coduo, e.g. "007" gives "&coduo=7" while
            // estua keeps "007".
            String urlFitxa = "/govern/sac/fitxa.do?estua="+coduo+"&lang="+lang+"&codi="+enlace.getCodi()+"&coduo="+Long.parseLong(coduo);
            String urlEstadistica = "/govern/estadistica?estua="+coduo+"&tipus=F&codi="+enlace.getCodi()+"&url="+ ((enlace.getUrl() != null) ? URLEncoder.encode(enlace.getUrl(), "UTF-8") : enlace.getUrl()) +"&lang="+lang;
            // A link without a URL points at its fiche page; one with a URL goes through the
            // statistics page, with the target UTF-8 encoded as a query value.
            String url=(enlace.getUrl() ==null) ? urlFitxa : urlEstadistica;
            enlace.setUrl(url);
            if (enlace.getDescabr()==null){
                enlace.setDescabr("");
            }
            esdeveniments.add(enlace);
        }
        // With no links the attribute stays unset, so its absence rather than an empty list marks
        // that case.
        if (esdeveniments.size() > 0){
            request.setAttribute("esdeveniments", esdeveniments);
        }

        return mapping.findForward("inicio");
    }
}
