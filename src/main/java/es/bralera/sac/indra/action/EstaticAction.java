/*
 * Shows a unit's detail page. It loads the unit for "coduo" and falls back to unit "1" when the
 * lookup returns null. It then sets the small and large photo links, a title made of a label and
 * the responsible person's title, the breadcrumb, the footer and the number of procedures. It
 * forwards to "succes".
 */
package es.bralera.sac.indra.action;

import es.bralera.sac.indra.moduls.Modulos;
import es.bralera.sac.unitatOrganica.model.UOModel;

import java.util.Collection;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/** Elementos relacionados con la unidad administrativa
 *
 */
public class EstaticAction extends BaseAction {
    public ActionForward execute (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        String lang = idioma(request);
    	String coduo = request.getParameter("coduo");
        UOModel uo = Modulos.getDetails(coduo,lang);
        // After the fallback, coduo is rewritten to "1", so the footer and the procedure count use
        // the unit actually shown.
        if (uo == null) {
        	coduo = "1";
        	uo = Modulos.getDetails(coduo,lang);	
        }
        request.setAttribute("uo",uo);
        request.setAttribute("coduo",uo.getCodi());
        // A photo id of 0 means no image, and that attribute is left unset.
        if (uo.getFoto_p() != 0) {
            request.setAttribute("urlFoto","/fitxer/get?codi="+uo.getFoto_p());
        }
        if (uo.getFoto_g() != 0) {
            request.setAttribute("urlFotoGran","/fitxer/get?codi="+uo.getFoto_g());
        }

        ResourceBundle rb = ResourceBundle.getBundle("ApplicationResources", new java.util.Locale(lang,lang));
        String titulo = "";
        // Only getSexe() == 1 selects WEB2_GOV013; every other value selects WEB2_GOV014.
        if (uo.getSexe() == 1) {
            titulo = rb.getString("WEB2_GOV013") + " " + uo.getTitolResponsable();
        } else {
            titulo = rb.getString("WEB2_GOV014") + " " + uo.getTitolResponsable();
        }
        request.setAttribute("titulo", titulo);

        String molla = "<li><a href=\"/root/index.do?lang="+lang+"\">"+rb.getString("WEB_MOD032")+"</a>&nbsp;</li>";
        molla += "<li>&gt; <a href=\"/govern/index.do?lang="+lang+"\"> " + rb.getString("WEB_CIU003") + "</a>&nbsp;</li>";
        molla += "<li>&gt; <a href=\"/govern/consellerias.do?lang="+lang+"\"> " + rb.getString("WEB_POR015") + "</a>&nbsp;</li>";
        molla += mollaUas(request, uo, lang);
        molla += "<li>&gt; "+titulo+"</li>";
        request.setAttribute("mollapan", molla);

        direccionPie(request, coduo,lang);

        // Numero tramits
        Collection tram = Modulos.actuacionsByUO(Integer.parseInt(coduo),lang);
        // A null result is reported as zero procedures rather than being left unset.
        if (tram != null) request.setAttribute("ntramites", tram.size());
        else request.setAttribute("ntramites", 0);

        return mapping.findForward("succes");
    }
}
