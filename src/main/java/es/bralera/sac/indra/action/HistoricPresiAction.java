/*
 * Lists the historical links of unit "2" across four link sections and forwards to "inicio". The
 * four query results are merged into one collection, and each link's URL is rewritten to its fiche
 * or statistics page. The links are then split by position into one main item, a photo group and a
 * no-photo group. With the "todas" parameter the whole merged list is exposed instead of the
 * groups.
 */
package es.bralera.sac.indra.action;

import es.bralera.link.tema.model.LinkModel;
import es.bralera.moduls.indra.Parametros;
import es.bralera.sac.indra.moduls.Modulos;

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

public class HistoricPresiAction extends BaseAction{	

	public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {	

		String lang = this.idioma(request);
		// Any value, even an empty one, selects the full list; only when the parameter is absent
		// are the links split into groups.
		boolean todas = ((request.getParameter("todas") != null)?true:false);   
    	int fichas_pag = 7;
		String coduo = "2"; 									
					
		ResourceBundle rb = ResourceBundle.getBundle("ApplicationResources",new Locale(lang,lang));       


					  	String molla = "<li><a href=\"/root/index.do?lang="+lang+"\">"+rb.getString("WEB_MOD032")+"</a>&nbsp;</li>";                                    			
					molla += "<li>&gt; <a href=\"/govern/index.do?lang="+lang+"\"> "+rb.getString("WEB_CIU003")+"</a>&nbsp;</li>";
					molla += "<li>&gt; <a href=\"/govern/presidencia.do?lang="+lang+"\"> "+rb.getString("WEB2_GOV001")+"</a>&nbsp;</li>";
					molla += "<li>&gt; "+rb.getString("WEB2_GEN011")+"</li>";
					request.setAttribute("mollapan", molla);

		this.direccionPie(request, coduo, lang);


		int valida_actual = Integer.parseInt(Parametros.VALIDA_HISTORICO);
		// Each section is queried for page 1 with up to 10000 items, using the historical
		// validation value.
		Collection fichasEsdeveniments = Modulos.getLinksByUO(Integer.parseInt(Parametros.ESDEVENIMENTS), Integer.parseInt("" + coduo), 1, 10000, lang,valida_actual);
		Collection fichasWebsInstitucionals = Modulos.getLinksByUO(Integer.parseInt(Parametros.WEBS_INSTITUCIONALS), Integer.parseInt("" + coduo), 1, 10000, lang,valida_actual);
		Collection fichasInformacioInteres = Modulos.getLinksByUO(Integer.parseInt(Parametros.INFORMACIO_INTERES), Integer.parseInt("" + coduo), 1, 10000, lang,valida_actual);				
		Collection fichasWebsVinculats = Modulos.getLinksByUO(Integer.parseInt(Parametros.WEBS_VINCULATS), Integer.parseInt("" + coduo), 1, 10000, lang,valida_actual);				
		// fichas is the collection returned for the ESDEVENIMENTS section, and the other three are
		// appended to it in the order listed.
		Collection fichas = fichasEsdeveniments;		
		fichas.addAll(fichasWebsInstitucionals);
		fichas.addAll(fichasInformacioInteres);		
		fichas.addAll(fichasWebsVinculats);
        LinkModel ficha = null;
		LinkModel principal = null;
		Collection fichas_foto = new ArrayList();
		Collection fichas_nofoto = new ArrayList();
		int count = 0;
		
		Iterator i = fichas.iterator();
		
		while(i.hasNext()){
			ficha = (LinkModel) i.next();
			count ++;
		  	String urlFitxa = "/govern/sac/fitxa.do?estua="+coduo+"&lang="+lang+"&codi="+ficha.getCodi()+"&coduo="+coduo;
		  	String urlEstadistica = "/govern/estadistica?estua="+coduo+"&tipus=F&codi="+ficha.getCodi()+"&url="+ ((ficha.getUrl() != null) ? URLEncoder.encode(ficha.getUrl(), "UTF-8") : ficha.getUrl()) +"&lang="+lang;		
		  	String url=(ficha.getUrl()==null) ? urlFitxa : urlEstadistica;
	  	   	// The returned LinkModel objects are changed in place; no new instance is built.
	  	   	ficha.setUrl(url);   	   
		  	if (ficha.getDescabr()==null)
				ficha.setDescabr("");
			// Position decides the group: 1 is the main link, 2 to 4 go with photos, 5 and above
			// without.
			if (count == 1){
				principal = ficha;
			}
			if ((count > 1) && (count < 5)){
				fichas_foto.add(ficha);
			}
			if (count >= 5){
				fichas_nofoto.add(ficha);
			}
						
			// In paged mode an item past fichas_pag is removed right after being added, so
			// fichas_nofoto holds at most positions 5 to 7; e.g. 10 links give main 1, photos 2-4,
			// no-photo 5-7.
			if (!todas){
				if (count>fichas_pag){
					fichas_nofoto.remove(ficha);
				}				
			}				
		}				
		
		if (todas){
			request.setAttribute("fichas", fichas);
		} else {			
			request.setAttribute("ficha_principal",principal);					
			request.setAttribute("fichas_foto",fichas_foto);
			request.setAttribute("fichas_nofoto",fichas_nofoto);
			// "todas" is set to "si" when more links exist than fit the page, i.e. 8 or more.
			if (count > fichas_pag){
				request.setAttribute("todas", "si");
			}			
		}		
             
		return mapping.findForward("inicio");   
	}
}
