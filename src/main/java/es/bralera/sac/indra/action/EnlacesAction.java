/*
 * Builds a unit's links page from the "coduo" request parameter, defaulting to unit "1". It stops
 * with a null forward unless the unit's validation is public. Otherwise it sets the unit, the
 * contract link when MenuCabecera allows it, the breadcrumb and the footer. It merges the interest
 * links with the linked websites and rewrites each link's URL. Unless "todas" is present, it
 * splits the links into one main item, photo items and text items. It adds procedure and aid
 * counts and event links, then forwards to "inicio".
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
import java.util.Iterator;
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

/** Elementos relacionados con la unidad administrativa
 *
 */
public class EnlacesAction extends BaseAction {

    public ActionForward execute (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

        String lang = idioma(request);
        // The presence of the parameter alone switches to the full list; its value, even an empty
        // one, is never read.
        boolean todas = (request.getParameter("todas") != null);
        int fichas_pag = 7; // fichas en resumen principal

        // Concatenating with "" turns a missing parameter into the text "null", which is what the
        // next check tests.
        String coduo = ""+request.getParameter("coduo");

        if (coduo.equals("null")) coduo = "1";

        UOModel uo = DelegadoCache.obtenerUO(coduo, lang);
        request.setAttribute("uo", uo);
        request.setAttribute("coduo", uo.getCodi());

        // A non-numeric unit code throws NumberFormatException here.
        long uni = Long.parseLong(uo.getCodi());

        // Compruebo la visibilidad de la página
        UnidadAdministrativaDelegate uaDelegate = DelegateUtil.getUADelegate();
        UnidadAdministrativa miuni = uaDelegate.obtenerUnidadAdministrativa(uni);
        // Struts treats a null forward as a response already completed, so a non-public unit gets
        // no page from this action.
        if (!miuni.getValidacion().equals(Validacion.PUBLICA)) return null		;

        ResourceBundle rb = ResourceBundle.getBundle("ApplicationResources", new java.util.Locale(lang, lang));

        // The contract check and URL use the request's coduo string. The URL is the bundle prefix
        // followed by that code and "&idi=" plus the language.
        if (MenuCabecera.mostrarLinkContratacion(new Long(coduo))) {
            // Base URL contratacion:
            String urlContratos = "" + rb.getString("WEB2_CONUA");
            urlContratos += coduo + "&idi=" + lang;
            request.setAttribute("urlContratos", urlContratos);
        }


        String molla = "<li><a href=\"/root/index.do?lang=" + lang + "\">" + rb.getString("WEB_MOD032") + "</a>&nbsp;</li>";
        molla += mollaUas(request, uo, lang);
        molla += "<li>&gt; " + rb.getString("WEB_ILL031") + "</li>";
        request.setAttribute("mollapan", molla);

        direccionPie(request, coduo,lang);

        // Fichas de enlaces
        int codiActu = Integer.parseInt(Parametros.WEBS_VINCULATS);
        int valida_actual = Integer.parseInt(Parametros.VALIDA_PUBLICO);
        // The two link queries differ in category and in their third argument; both use the same
        // upper bound and the public validation value.
        Collection enlaces = Modulos.getLinksByUO(codiActu, Integer.parseInt(""+coduo), 1, 10000, lang, valida_actual);

        // Añadir los links de información de interés
        Collection fichas = Modulos.getLinksByUO(Integer.parseInt(Parametros.INFORMACIO_INTERES), Integer.parseInt(coduo), 0, 10000, lang, valida_actual);
        // The first query's collection must accept additions. Interest links come first and linked
        // websites after them, so the main item is the first interest link if there is one.
        fichas.addAll(enlaces);

        String url_1;
        String url_2;
        String url;
        LinkModel ficha;
        LinkModel principal = null;
        Collection fichas_foto = new ArrayList();
        Collection fichas_nofoto = new ArrayList();
        int count = 0;
        for (Iterator i = fichas.iterator(); i.hasNext(); ) {
            ficha = (LinkModel) i.next();
            count++;
            // Completo la URL
            url_1 = "/govern/sac/fitxa.do?estua=" + coduo + "&lang=" + lang + "&codi=" + ficha.getCodi() + "&coduo=" + coduo;
            // The target URL is URL-encoded as UTF-8 so that it survives as a single query value.
            // A link without a URL instead points to the record page. The rewrite changes the
            // objects returned by the query.
            url_2 = "/govern/estadistica?estua=" + coduo + "&tipus=F&codi=" + ficha.getCodi() + "&url=" + ((ficha.getUrl() != null) ? URLEncoder.encode(ficha.getUrl(), "UTF-8") : ficha.getUrl()) + "&lang=" + lang;
            url = url_1;
            if (ficha.getUrl() != null) url = url_2;
            ficha.setUrl(url);
            if (ficha.getDescabr() == null) ficha.setDescabr("");

            // With 10 links, the 1st is the main item, the 2nd to 4th are photo items, and the 5th
            // to 10th enter the text list. Without "todas", the 8th to 10th are removed as soon as
            // they are added, so the text list keeps three.
            if (count == 1) principal = ficha;
            if (count > 1 && count < 5) fichas_foto.add(ficha);
            if (count >= 5) fichas_nofoto.add(ficha);

            if (!todas) {
                // Solo las primeras fichas_pag:
                if (count > fichas_pag) fichas_nofoto.remove(ficha);
            }
        } // Final del for

        // In full mode the merged list is shown in its original order, and the grouping is
        // ignored.
        if (todas) {
            request.setAttribute("fichas", fichas);
        } else {
            request.setAttribute("ficha_principal", principal);
            request.setAttribute("fichas_foto", fichas_foto);
            request.setAttribute("fichas_nofoto", fichas_nofoto);
            // "todas"="si" is set only when more than seven links exist.
            if (count > fichas_pag) {
                request.setAttribute("todas", "si");
            }
        }

        // Numero tramits
        request.setAttribute("ntramites", es.bralera.sac.indra.cache.DelegadoCache.obtenerCuentaActuacionsByUO(coduo, lang).longValue());

        // Numero ayudes:
        request.setAttribute("numeroayudas", es.bralera.sac.indra.cache.DelegadoCache.obtenerCuentaActuacionsByFamiliaUO(Parametros.FAMILIA, coduo, lang).longValue());

        // Enlaces de esdeveniments:
        int codiEsdev = Integer.parseInt(Parametros.SECCION_MENU_UA);
        // Event links are copied before their URL is rewritten, so the rewrite applies to the copy
        // and not to the object from the cache.
        Collection esdevenimentsOri = es.bralera.sac.indra.cache.DelegadoCache.obtenerLinksByUOPublicos(codiEsdev, Integer.parseInt(coduo), lang);
        Collection esdeveniments = new ArrayList();
        // Añado la url a cada elemento
        for(Iterator i = esdevenimentsOri.iterator();i.hasNext();){
            LinkModel enlaceOri = (LinkModel)i.next();
            // Clono el enlace
            LinkModel enlace = new LinkModel(enlaceOri);

            // Completo la URL
            url_1 = "/govern/sac/fitxa.do?estua=" + coduo + "&lang=" + lang + "&codi=" + enlace.getCodi() + "&coduo=" + Long.parseLong(coduo);
            url_2 = "/govern/estadistica?estua=" + coduo + "&tipus=F&codi=" + enlace.getCodi() + "&url=" + ((enlace.getUrl() != null) ? URLEncoder.encode(enlace.getUrl(), "UTF-8") : enlace.getUrl()) + "&lang=" + lang;
            url = url_1;
            if (enlace.getUrl() != null) url = url_2;
            enlace.setUrl(url);
            if (enlace.getDescabr() == null) enlace.setDescabr("");

            esdeveniments.add(enlace);
        }
        // The attribute is left unset when there are no event links.
        if (esdeveniments.size() > 0) request.setAttribute("esdeveniments", esdeveniments);

        // Retornar
        return mapping.findForward("inicio");
    }

}
