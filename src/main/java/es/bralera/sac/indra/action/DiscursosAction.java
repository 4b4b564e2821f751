/*
 * Builds the speeches page for the fixed unit "2" and forwards to "succes". It loads the unit from
 * the cache and sets request attributes for the responsible person, the photo link, a breadcrumb
 * and the footer. It then fetches the speeches for the requested year, or the current year if none
 * is given, from a folder number read from a system property. preparaListaDiscursos turns those
 * speeches into view beans, each with an icon and an attachment count. The page also gets the list
 * of years it offers.
 */
package es.bralera.sac.indra.action;

import es.bralera.pidip.comunicat.model.ComunicatModel;
import es.bralera.sac.indra.bean.ComunicatModel2;
import es.bralera.sac.indra.moduls.Modulos;
import es.bralera.sac.unitatOrganica.model.UOModel;
import es.bralera.util.Constants;
import es.bralera.web.JSPUtil;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.ejb.FinderException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/** Elementos relacionados con la unidad administrativa
 *
 */
public class DiscursosAction extends BaseAction {
    /**
     * The logger is created under AreaAction's class name, so these messages appear under that
     * category.
     */
    protected static final Log log = LogFactory.getLog (AreaAction.class);

    /**
     * Every exception in the body is logged at info level and rethrown, so "succes" is only
     * returned once the whole body has run.
     */
    public ActionForward execute (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        try
        {
            String lang = idioma(request);
            // The numeric language index is used only for the speeches query; every other call
            // takes the language string.
            int idioma = Constants.idioma(lang);
            // Conselleria de Presidencia y cuerpo

            String coduo = "2";

            // The language code serves as both language and country, so "ca" looks up ca_CA first
            // and then falls back by the usual ResourceBundle rules.
            ResourceBundle rb = ResourceBundle.getBundle("ApplicationResources", new java.util.Locale(lang, lang));

            UOModel uo = es.bralera.sac.indra.cache.DelegadoCache.obtenerUO(coduo, lang);
            request.setAttribute("uo", uo);
            // The "coduo" attribute comes from the loaded unit, not from the local literal.
            request.setAttribute("coduo", uo.getCodi());

            request.setAttribute("nomResponsable", uo.getNomResponsable());
            request.setAttribute("sexe", uo.getSexe());

            // A photo id of 0 means there is no photo, and then "urlFoto" is not set at all.
            if (uo.getFoto_p() != 0) {
                request.setAttribute("urlFoto", "/govern/archivo.do?id=" + uo.getFoto_p());
            }

            // The breadcrumb is four list items, and only the last one has no link.
            String molla = "<li><a href=\"/root/index.do?lang=" + lang + "\">" + rb.getString("WEB_MOD032") + "</a>&nbsp;</li>";
            molla += "<li>&gt; <a href=\"/govern/index.do?lang=" + lang + "\"> " + rb.getString("WEB_CIU003") + "</a>&nbsp;</li>";
            molla += "<li>&gt; <a href=\"/govern/presidencia.do?lang=" + lang + "\"> " + rb.getString("WEB2_GOV001") + "</a>&nbsp;</li>";
            molla += "<li>&gt; " + rb.getString("WEB_ILL017") + "</li>";
            request.setAttribute("mollapan", molla);

            direccionPie(request, coduo, lang);

            // Only a missing parameter is replaced by the current year; any other value, even an
            // empty one, goes to the query and the view as it came.
            String any = request.getParameter("any");

            Calendar calendari = new GregorianCalendar();
            int anyActual = calendari.get(Calendar.YEAR);
            // The year choices run from the fixed lower bound up to the current year, inclusive;
            // three years past the bound the list holds four strings.
            int minAny    = 2011;
            int maxAny    = calendari.get(Calendar.YEAR);
            if (any == null) any = Integer.toString(anyActual);

            String prop = System.getProperty("es.bralera.webcaib.pidip.carpeta.discursos");
            // If the system property is missing or not numeric, parseInt throws, and the catch
            // rethrows it.
            int carpeta = Integer.parseInt(prop);
            request.setAttribute("any", any);
            Collection discursos = Modulos.getDiscursos(idioma, any, carpeta);
            // When the query returns null the attribute is set to null, because
            // preparaListaDiscursos passes null through.
            request.setAttribute("discursos", preparaListaDiscursos(discursos,lang));
            List<String> anys = new ArrayList<String>();
            for (int i=minAny; i<=maxAny;i++){
                anys.add(String.valueOf(i));
            }
            request.setAttribute("anys", anys);

        }
        catch(Exception e)
        {
            log.info("Error : " + e.getMessage());
            throw e;
        }
        return mapping.findForward("succes");
    }

    /**
     * Copies each speech into a ComunicatModel2 with code, title, long-formatted date, icon, icon
     * title and attachment count, in the input's order, and returns a new list. Null input is
     * returned unchanged, and empty input gives an empty list. The declared exceptions propagate
     * to execute, which logs and rethrows them.
     */
    private Collection preparaListaDiscursos(Collection lista,String lang) throws RemoteException,FinderException {
        if (lista == null) return lista;
        ArrayList discursos = new ArrayList();
        String urlImatge = null;
        String tituloImatge = "";
        String tipo = "";

        ResourceBundle rb = ResourceBundle.getBundle("ApplicationResources", new java.util.Locale(lang, lang));
        for (Iterator i = lista.iterator(); i.hasNext(); ) {
            ComunicatModel model = (ComunicatModel) i.next();

            ComunicatModel2 discurso = new ComunicatModel2();
            discurso.setCodi(model.getCodi());
            discurso.setTitul(model.getTitul());
            discurso.setFecha(JSPUtil.formatDateLong(model.getData()));

            // Buscar la cadena identificadora del contenido:
            urlImatge = null;
            tipo = "";
            tituloImatge = "";
            // The icon, its title and the type are cleared on every pass, so an entry with no
            // content type gets none. Only the first matching type counts, checked in the order
            // doc, img, son, votros.
            if (model.hasDoc()) {
                urlImatge = "ICOtxt";
                tipo = "DOC";
                tituloImatge = rb.getString("COM_PRE009");
            } else if (model.hasImg()) {
                urlImatge = "ICOjpg";
                tipo = "IMG";
                tituloImatge = rb.getString("COM_PRE010");
            } else if (model.hasSon()) {
                urlImatge = "ICOson";
                tipo = "SON";
                tituloImatge = rb.getString("COM_PRE016");
            } else if (model.hasVotros()) {
                urlImatge = "ICOotros";
                tipo = "VOTROS";
                tituloImatge = rb.getString("COM_PRE017");
            }

            discurso.setUrlImatge(urlImatge);
            discurso.setTituloImatge(tituloImatge);
            // When no content type matched, tipo stays the empty string and is still passed to the
            // attachment count.
            discurso.setNumeroAnexos(Modulos.numAnnexes(tipo, model.getCodi()));
            discursos.add(discurso);
        }

        return discursos;
    }
}
