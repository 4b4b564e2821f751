/*
 * Prepares the forums page of an organic unit. It normalises the unit code from the request and
 * gathers the codes of the unit, its child units and their children. It then sets a zero forum
 * count that the meteResumenForos hook can change, loads the unit details, breadcrumb and footer,
 * and counts the unit's procedures and the procedures of the family in Parametros.FAMILIA before
 * forwarding to "inicio".
 */
package es.bralera.sac.indra.action;

import es.bralera.moduls.indra.Modulos;
import es.bralera.moduls.indra.Parametros;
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

/**
 * Implementa el Action de la p&aacute;gina de foros de una unidad org&aacute;nica
 * 
 */
public class ForosAction extends BaseAction {

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

        String lang = idioma(request);
//      recogemos params
        String coduo = "" + request.getParameter("coduo");
        Long codiuo;
        try {
            // Any unparseable value, including the "null" produced by a missing parameter, falls
            // back to unit 1; the string is then rebuilt from the parsed number.
            codiuo = Long.valueOf(coduo);
        } catch (Exception ex) {
            codiuo = new Long(1);
        }
        coduo = "" + codiuo;

        ResourceBundle rb = ResourceBundle.getBundle("ApplicationResources", new Locale(lang, lang));

        // declaramos lista de hijos y nietos para recoger varias familias de tramites
        Collection uosHijos = Modulos.getUnitatsOrganiquesFilles(coduo, null, lang);
        Iterator ithijos = uosHijos.iterator();
        String uahija = "" + coduo;
        while (ithijos.hasNext()) {
            UOMinModel hija = (UOMinModel) ithijos.next();
            // Codes are appended down two levels only: unit 5 with child 7, which has child 9,
            // gives "5,7,9".
            uahija += "," + hija.getCodi();

            Collection uosNietos = Modulos.getUnitatsOrganiquesFilles(hija.getCodi(), null, lang);
            Iterator itnietos = uosNietos.iterator();
            while (itnietos.hasNext()) {
                UOMinModel nieto = (UOMinModel) itnietos.next();
                uahija += "," + nieto.getCodi();
            }
        }

        int nforos = 0;
        // "nforos" is set to 0 before the hook runs, so a subclass overriding meteResumenForos can
        // replace it.
        request.setAttribute("nforos", nforos);
        meteResumenForos(request);

        // Unit details come from the sac Modulos class, not from the imported
        // es.bralera.moduls.indra.Modulos used above for the child units.
        UOModel uo = es.bralera.sac.indra.moduls.Modulos.getDetails(coduo, lang);
        request.setAttribute("uo", uo);
        request.setAttribute("coduo", uo.getCodi());

//      miga pan
        String mipan = "<li><a href=\"/root/index.do?lang=" + lang + "\">" + rb.getString("WEB_MOD032") + "</a>&nbsp;</li>";
        mipan += mollaUas(request, uo, lang);
        mipan += "<li>&gt;F\u00f2rums</li>";
        direccionPie(request, coduo, lang);


        Collection tram = null;
        tram = es.bralera.sac.indra.moduls.Modulos.actuacionsByUO(Integer.parseInt(coduo), lang);
        if (tram != null) {
            request.setAttribute("ntramites", tram.size());
        } else {
            request.setAttribute("ntramites", 0);
        }
        // "numeroayudas" counts the unit's procedures in the family configured in
        // Parametros.FAMILIA, with 0 when the lookup returns null.
        tram = es.bralera.sac.indra.moduls.Modulos.actuacionsByFamiliaUO(Integer.parseInt(Parametros.FAMILIA), Integer.parseInt(coduo), lang);
        if (tram != null) {
            request.setAttribute("numeroayudas", tram.size());
        } else {
            request.setAttribute("numeroayudas", 0);
        }

        // Metemos la miga de pan
        request.setAttribute("mollapan", mipan);

        return mapping.findForward("inicio");
    }

    /**
     * M&eacute;todo vac&iacute;o; las subclases pueden sobrescribirlo
     * @param request
     */
    protected void meteResumenForos(HttpServletRequest request) {
    }
}
