/*
 * Builds a unit's institutional-websites page. It resolves the unit from "coduo" (defaulting to
 * "1") and stops with a null forward if the unit is not public. It then sets the contracting link,
 * breadcrumb and footer, fetches the unit's links, and rewrites each link's URL to a detail page
 * or a statistics redirect. Unless "todas" is given, the links are split into a principal one, up
 * to three photo links and a capped list of others. Procedure and aid counts and event links are
 * added before forwarding to "inicio".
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

public class WebsAction extends BaseAction {
   
    public ActionForward execute(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception {

    	String lang = idioma(request);

    	// mostrar todas las fichas
    	boolean todas = (request.getParameter("todas") != null);
    	// Maximum number of links shown before the "show all" option appears.
    	int fichas_pag = 7;
    	
    	// codigo de organismo
    	
        String coduo = ""+request.getParameter("coduo");
       	// "" + null yields "null", so a missing parameter selects unit "1".
       	if (coduo.equals("null")) coduo="1";
        UOModel uo = DelegadoCache.obtenerUO(coduo, lang);
        request.setAttribute("uo", uo);
        request.setAttribute("coduo", uo.getCodi());

		// validacion publica de unidad administrativa
		
        long uni = Long.parseLong(uo.getCodi());
        UnidadAdministrativaDelegate uaDelegate = DelegateUtil.getUADelegate();
        UnidadAdministrativa miuni = uaDelegate.obtenerUnidadAdministrativa(uni);
        if (!miuni.getValidacion().equals(Validacion.PUBLICA)) {
            // A null forward means Struts dispatches to no view, so nothing is rendered for
            // non-public units.
            return null;
        }
        
        // links contratacion
                
        ResourceBundle rb = ResourceBundle.getBundle("ApplicationResources", new Locale(lang, lang));
		// When shown, the link is the bundle's prefix followed by the unit code and "&idi=" plus
		// the language.
		if (MenuCabecera.mostrarLinkContratacion(new Long(coduo))) {				
	        String urlContratos = rb.getString("WEB2_CONUA");
	        urlContratos += coduo+"&idi="+lang;
	        request.setAttribute("urlContratos", urlContratos);
		} 
        
        // miga de pan
        
                
        String molla = "<li><a href=\"/root/index.do?lang="+lang+"\">"+rb.getString("WEB_MOD032")+"</a>&nbsp;</li>";
        
        molla += mollaUas(request, uo, lang);
        
        molla += "<li>&gt; "+rb.getString("WEB2_GOV005")+"</li>";
        
        request.setAttribute("mollapan", molla);

        // direccion en el pie de página
        
        direccionPie(request, coduo, lang);
                                
        // fichas
        
        int codiWebs = Integer.parseInt(Parametros.WEBS_INSTITUCIONALS);       
        int valida_actual = Integer.parseInt(Parametros.VALIDA_PUBLICO);
        Collection fichas = Modulos.getLinksByUO(codiWebs, Integer.parseInt(""+coduo), 1, 10000, lang, valida_actual);

        LinkModel ficha;
        String url, urlFitxa, urlEstadistica;
        int count = 0;
        LinkModel principal = null;
        Collection fichas_foto = new ArrayList();
        Collection fichas_nofoto = new ArrayList();
        
        // Links are numbered from 1. Without "todas", 10 links give principal #1, photo #2–#4,
        // no-photo #5–#7; #8–#10 are added and then removed, and since the count of 10 exceeds 7,
        // "todas" is set to "si".
        for (Iterator fichasIterator = fichas.iterator(); fichasIterator
        .hasNext();) {
            ficha = (LinkModel) fichasIterator.next();
            count++;

            urlFitxa = "/govern/sac/fitxa.do?estua="+coduo+"&lang="+lang+"&codi="+ficha.getCodi()+"&coduo="+coduo;
            // A link with an external URL goes through the statistics endpoint with the URL UTF-8
            // encoded; a link without one goes to the detail page.
            urlEstadistica = "/govern/estadistica?estua="+coduo+"&tipus=F&codi="+ficha.getCodi()+"&url="+((ficha.getUrl()!=null)?URLEncoder.encode(ficha.getUrl(),"UTF-8"):ficha.getUrl())+"&lang="+lang;
            url = urlFitxa;
            if (ficha.getUrl() != null){
                url = urlEstadistica;
            }

            ficha.setUrl(url);
            // An empty string replaces a null short description, so the view never gets null.
            if (ficha.getDescabr()==null) ficha.setDescabr("");
            if (count==1) {
            	principal = ficha;
            }
            if (count>1 && count<5) { 
            	fichas_foto.add(ficha);
            }
            if (count>=5) { 
            	fichas_nofoto.add(ficha);
            }
            if (!todas && count > fichas_pag) { 
            	fichas_nofoto.remove(ficha);
            }

        }

        // With "todas", the whole collection is exposed, with URLs already rewritten, and the
        // groups are not set.
        if (todas) {
        	request.setAttribute("fichas",fichas);
        } else {
        	request.setAttribute("ficha_principal",principal);
        	request.setAttribute("fichas_foto",fichas_foto);
        	request.setAttribute("fichas_nofoto",fichas_nofoto);
        	if (count>fichas_pag) { 
            	request.setAttribute("todas","si");
            	}
	        }
        
        // numero de procedimientos
        
        request.setAttribute("ntramites", es.bralera.sac.indra.cache.DelegadoCache.obtenerCuentaActuacionsByUO(coduo, lang).longValue());
        
        // numero de ayudas
        
        request.setAttribute("numeroayudas", es.bralera.sac.indra.cache.DelegadoCache.obtenerCuentaActuacionsByFamiliaUO(Parametros.FAMILIA,coduo, lang)
                                                                                  .longValue());
        // acontecimientos
        
        int codiEsdev = Integer.parseInt(Parametros.SECCION_MENU_UA);  
        Collection esdevenimentsOri = es.bralera.sac.indra.cache.DelegadoCache.obtenerLinksByUOPublicos(codiEsdev, Integer.parseInt(coduo), lang);

        Collection esdeveniments = new ArrayList();
        Iterator esdevenimentsIterator = esdevenimentsOri.iterator();

        while (esdevenimentsIterator.hasNext()) {

            LinkModel enlaceOri = (LinkModel) esdevenimentsIterator.next();
            // The URL is rewritten on a new LinkModel built from each cached original, not on the
            // original as with the links above.
            LinkModel enlace = new LinkModel(enlaceOri);

            // coduo passes through Long.parseLong here, so "007" is written as "7" in the coduo
            // parameter while estua keeps "007".
            urlFitxa = "/govern/sac/fitxa.do?estua="+coduo+"&lang="+lang+"&codi="+enlace.getCodi()+"&coduo="+Long.parseLong(coduo);
            urlEstadistica = "/govern/estadistica?estua="+coduo+"&tipus=F&codi="+enlace.getCodi()+"&url="+((enlace.getUrl()!=null)?URLEncoder.encode(enlace.getUrl(),"UTF-8"):enlace.getUrl())+"&lang="+lang;
            url = urlFitxa;
            if (enlace.getUrl() != null){
                url = urlEstadistica;
            }
            enlace.setUrl(url);
            if (enlace.getDescabr()==null) enlace.setDescabr("");
            esdeveniments.add(enlace);
        }

        // The attribute is left unset when there are no events.
        if (esdeveniments.size()>0) {
            request.setAttribute("esdeveniments", esdeveniments);
        }
        
        return mapping.findForward("inicio");

    }
}
