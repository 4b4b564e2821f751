/*
 * Builds the links page for the fixed unit "2" and forwards to "inicio". The page has a four-item
 * breadcrumb ending in the links label and the footer. It shows the interest links followed by the
 * linked websites, each with its URL rewritten. Unless "todas" is present, the links are split
 * into one main item, up to three photo items and up to three text items. This action loads no
 * unit and sets no counts or event links.
 */
package es.bralera.sac.indra.action;

import es.bralera.link.tema.model.LinkModel;
import es.bralera.moduls.indra.Parametros;
import es.bralera.sac.indra.moduls.Modulos;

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

public class EnlacesPresiAction extends BaseAction {

    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        String lang = idioma(request);
        // Any value of "todas", including an empty one, switches to the full list.
        boolean todas = (request.getParameter("todas") != null);
        int fichas_pag = 7; // fichas en resumen principal

        String coduo = "2"; // Conselleria de Presidència

        ResourceBundle rb = ResourceBundle.getBundle("ApplicationResources", new java.util.Locale(lang,lang));

        String molla = "<li><a href=\"/root/index.do?lang="+lang+"\">"+rb.getString("WEB_MOD032")+"</a>&nbsp;</li>";
        molla += "<li>&gt; <a href=\"/govern/index.do?lang="+lang+"\"> " + rb.getString("WEB_CIU003") + "</a>&nbsp;</li>";
        molla += "<li>&gt; <a href=\"/govern/presidencia.do?lang="+lang+"\"> " + rb.getString("WEB2_GOV001") + "</a>&nbsp;</li>";
        molla += "<li>&gt; "+rb.getString("WEB_ILL031")+"</li>";
        request.setAttribute("mollapan", molla);

        direccionPie(request, coduo,lang);

        // Fichas de enlaces
        int codiActu = Integer.parseInt (Parametros.WEBS_VINCULATS);
    	int valida_actual = Integer.parseInt(Parametros.VALIDA_PUBLICO);
    	Collection enlaces = Modulos.getLinksByUO(codiActu, Integer.parseInt(""+coduo),1,10000,lang,valida_actual);

    	// Añadir los links de información de interés
    	Collection fichas = Modulos.getLinksByUO(Integer.parseInt(Parametros.INFORMACIO_INTERES), Integer.parseInt(coduo),0,10000,lang,valida_actual);
    	// Appending keeps the interest links first, so they fill the main and photo slots before
    	// any linked website.
    	fichas.addAll(enlaces);

    	String url_1, url_2, url;
    	LinkModel ficha;
        LinkModel principal=null;
    	Collection fichas_foto = new ArrayList();
    	Collection fichas_nofoto = new ArrayList();
        int count = 0;
        for(Iterator i = fichas.iterator ();i.hasNext ();) {
            ficha = (LinkModel)i.next ();
            count++;
            // Completo la URL
        	url_1 = "/govern/sac/fitxa.do?estua="+coduo+"&lang="+lang+"&codi="+ficha.getCodi ()+"&coduo="+coduo;
        	// A link with a URL goes through the statistics address, with that URL UTF-8 encoded
        	// as one parameter. A link without one points to the record page.
        	url_2 = "/govern/estadistica?estua="+coduo+"&tipus=F&codi="+ficha.getCodi ()+"&url="+((ficha.getUrl()!=null)? URLEncoder.encode(ficha.getUrl(),"UTF-8"):ficha.getUrl())+"&lang="+lang;
        	url = url_1;
        	if (ficha.getUrl () != null) url = url_2;
        	ficha.setUrl (url);
        	if (ficha.getDescabr () == null) ficha.setDescabr ("");

            // Items 2 to 4 are photo items and 5 onward are text items. In summary mode, items
            // past the seventh are removed right after being added, so 12 links leave three text
            // items.
            if (count==1) principal = ficha;
            if (count>1 && count<5) fichas_foto.add(ficha);
            if (count>=5) fichas_nofoto.add(ficha);

            if (!todas) {
                // Solo las primeras fichas_pag:
                if (count>fichas_pag) fichas_nofoto.remove(ficha);
            }
        } // Final del for


        if (todas) {
        	request.setAttribute("fichas", fichas);
        } else {
        	request.setAttribute("ficha_principal", principal);
        	request.setAttribute("fichas_foto", fichas_foto);
        	request.setAttribute("fichas_nofoto", fichas_nofoto);
        	// The "show all" flag appears only when the summary hid some links.
        	if (count>fichas_pag) {
        		request.setAttribute("todas", "si");
        	}
        }

        return mapping.findForward("inicio");
    }

}
