/*
 * Builds the bulletin page for a unit. It resolves the server base URL, the language and the unit,
 * then fetches the unit's public links of the bulletin type. It rewrites each link's URL and
 * splits the links into one main item and up to nine more for the "succes" view. The logo and
 * titulo parameters are passed through unchanged, so an absent one becomes the string "null".
 */
package es.bralera.sac.indra.action;

import es.bralera.link.tema.model.LinkModel;
import es.bralera.moduls.indra.Parametros;
import es.bralera.sac.indra.cache.DelegadoCache;
import es.bralera.sac.indra.moduls.Modulos;
import es.bralera.sac.unitatOrganica.model.UOModel;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class BoletinAction extends BaseAction {

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws Exception 
	{
		String servidor="";
		// An explicit host:port property takes precedence. Otherwise the office property chooses
		// between the fixed resource host (when it is missing or "N") and this request's own host
		// and port.
		String servidorPuerto=System.getProperty("es.indra.caib.rolsac.servidor");
		if (servidorPuerto!=null && !servidorPuerto.equals("")){
	     	servidor="http://"+servidorPuerto;
	     }
		else {
			// mirar si está en oficina (propiedad)				 
			String value=System.getProperty("es.indra.caib.rolsac.oficina");	 
			if (value==null || value.equals("N")){			 		 
				servidor="http://"+Parametros.RESOURCE_HOST;
			}
			else{
				servidor="http://"+request.getServerName()+":"+request.getServerPort();			
			}
		}			 
	     
		request.setAttribute ("servidor", servidor);	
		
		String lang = idioma(request);
		// The first link becomes the main item and links 2 to 10 go to fichas_foto, so at most 10
		// are shown. The eleventh link onwards is ignored.
		int fichas_pag = 10;
			
		String logo = request.getParameter("logo")+"";
		request.setAttribute("logo",logo);
    	
		String titulo = request.getParameter("titulo")+"";
		request.setAttribute("titulo",titulo);
		
		String coduo=request.getParameter("coduo")+"";
		if (coduo.equals("null")) coduo="1";
		
    	int codi = Integer.parseInt(Parametros.BOLETINES_UA);
    	int valida_actual = Integer.parseInt(Parametros.VALIDA_PUBLICO);
    	
    	
    	
    	// Integer.valueOf throws NumberFormatException for a non-numeric coduo, which fails the
    	// request.
    	Collection fichas = Modulos.getLinksByUO(codi, Integer.valueOf(coduo),1,10000,lang, valida_actual);
    	
    	
        UOModel uo = DelegadoCache.obtenerUO(coduo, lang);
        request.setAttribute ("uo", uo);
        request.setAttribute("coduo",uo.getCodi());
        
        LinkModel principal = null;
        
        Collection fichas_foto = new ArrayList();
        
        
        
        String url_1="";
        String url_2="";
        String url="";
        
        int count = 0;
        for (Iterator i=fichas.iterator();i.hasNext();) 
		{
			LinkModel ficha = (LinkModel) i.next();
			count++;
			
			// Links with no external URL point to the internal fitxa page. Links that have one go
			// through the estadistica path, with the original URL encoded as its url parameter.
			url_1 = servidor + "/govern/sac/fitxa.do?estua="+coduo+"&lang="+ lang + "&codi="+ ficha.getCodi()+"&coduo="+coduo;
			url_2 = servidor + "/govern/estadistica?estua="+coduo+"&tipus=F&codi="+ficha.getCodi()+"&url="+(ficha.getUrl()!=null? URLEncoder.encode(ficha.getUrl(), "UTF-8"):ficha.getUrl())+"&lang="+lang;
			url = url_1;
			
			if(ficha.getUrl()!=null) url = url_2;
			
			// This overwrites the URL on the LinkModel objects returned by Modulos, so the page's
			// items carry the rewritten address.
			ficha.setUrl(url);
			
			if (ficha.getDescabr() == null) ficha.setDescabr("");
			if (count == 1) principal = ficha;
			if (count > 1 && count < fichas_pag+1) fichas_foto.add(ficha);
						
			
		}
		
		request.setAttribute("ficha_principal",principal);
		request.setAttribute("fichas_foto",fichas_foto);
			
		return mapping.findForward("succes");
	}
}
