package es.bralera.sac.indra.action;

import es.bralera.moduls.indra.Parametros;
import es.bralera.sac.actuacio.model.ActuacioMinModel;
import es.bralera.sac.indra.cache.DelegadoCache;
import es.bralera.sac.unitatOrganica.model.UOMinModel;
import es.bralera.sac.unitatOrganica.model.UOModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TramitesAction extends BaseAction {
	
	/**
	 * Standard Logging object
	 */
	protected static Log log = LogFactory.getLog(TramitesAction.class);
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, 
				HttpServletResponse response) throws Exception {
    	try{
		long trazatimer1 = System.currentTimeMillis(); 
		String todos = request.getParameter("todos");
		if(todos==null) todos="no";
		request.setAttribute("todos",todos.toLowerCase());
		String soloayu = request.getParameter("soloayu");
		if(soloayu==null) soloayu="no";
		request.setAttribute("soloayu", soloayu.toLowerCase());
		String solotele = request.getParameter("solotele");
		if(solotele==null) solotele="no"; 
		request.setAttribute("solotele", solotele);

		
		String lang = idioma(request);
		UOModel uo=null;
		
		// A missing coduo becomes the text "null" and falls back to unit 1.
		String coduo = request.getParameter("coduo") + "";
		if(coduo.equals("null")) coduo = "1";
		
		ResourceBundle rb = ResourceBundle.getBundle("ApplicationResources", new Locale(lang,lang));
		
		uo = DelegadoCache.obtenerUO(coduo, lang);
		request.setAttribute("uo", uo);
		request.setAttribute("coduo", uo.getCodi());


		
		String molla = "<li><a href=\"/root/index.do?lang=" + lang + "\">" + rb.getString("WEB_MOD032") + "</a>&nbsp;</li>";
		molla += mollaUas(request,uo,lang);
		direccionPie(request,coduo,lang); 
		
		Collection Unidad = null;
		Collection tram = null;
		if(todos.toUpperCase().equals("SI")){
		    	ArrayList TramOrden= null;
		    	Comparator comp = null;
			//Cojemos todas las UO de la administración general
			Unidad = DelegadoCache.obtenerUOs("1", "cri", lang);
			tram = new ArrayList();
			Iterator IterUni = Unidad.iterator(); 
			while (IterUni.hasNext()) {
				UOMinModel launidad = (UOMinModel) IterUni.next();
				tram.addAll(DelegadoCache.obtenerActuacionsByFamiliaUO(Parametros.FAMILIA, launidad.getCodi(), lang));
			}
			TramOrden= new ArrayList(tram);
			comp = new TramComparator();
			Collections.sort(TramOrden,comp);
			tram = TramOrden;
			request.setAttribute("numeroayudas", tram.size());	
			
			if(soloayu.toUpperCase().equals("SI")){
				request.setAttribute("tramites", tram);
				molla += "<li>&gt; " + rb.getString("WEB2_CAVA020") + "</li>";
			}
			// This second pass repeats the gathering without the family filter, giving the full
			// list that is counted as ntramites.
			Collection tramites = new ArrayList();
			IterUni = Unidad.iterator(); 
			while (IterUni.hasNext()) {
				UOMinModel launidad = (UOMinModel) IterUni.next();
				tramites.addAll (DelegadoCache.obtenerActuacionsByUO(launidad.getCodi(),lang));		
			}
			TramOrden= new ArrayList(tramites);
			comp = new TramComparator();
			Collections.sort(TramOrden,comp);
			tramites = TramOrden;
			request.setAttribute("ntramites", tramites.size());

			
			if(!soloayu.toUpperCase().equals("SI")){
				request.setAttribute("tramites", tramites);
				molla += "<li>&gt; " + rb.getString("WEB_ILL117") + "</li>";
			}						
		}else {
			tram = DelegadoCache.obtenerActuacionsByFamiliaUO(Parametros.FAMILIA, coduo, lang);
			// A null collection from the cache is counted as 0 instead of failing on size().
			if(tram!=null)
				request.setAttribute("numeroayudas", tram.size());
			else 
				request.setAttribute("numeroayudas", 0);
				
			
			if(soloayu.toUpperCase().equals("SI")){
				request.setAttribute("tramites", tram);
				molla += "<li>&gt; " + rb.getString("WEB2_CAVA009") + "</li>";
			}
			// tram is reused for the unit's full list, so the family list stays in the request
			// only when soloayu is si.
			tram = DelegadoCache.obtenerActuacionsByUO(coduo,lang);
			if(tram!=null)
				request.setAttribute("ntramites", tram.size());	
			else
				request.setAttribute("ntramites",0);	
						
			if(!soloayu.toUpperCase().equals("SI")){
				request.setAttribute("tramites", tram);
				molla += "<li>&gt; " + rb.getString("WEB_ILL074") + "</li>";
			}						
		}
		request.setAttribute("mollapan", molla);
		long trazatimer2 = System.currentTimeMillis();
	// Only requests taking more than 2000 ms are traced; for example, 2350 ms for unit 1 logs
	// "TRZ: Govern/Tramites[1]: 2350".
	if((trazatimer2 - trazatimer1) > 2000 )//2 sg)
	   log.info("TRZ: Govern/Tramites["+coduo+"]: "+(trazatimer2 - trazatimer1));
	}catch (Exception e) {
		log.info("Error: " + e.getMessage());
		throw e;
		}	
		return mapping.findForward("inicio");		
	} 

    /**
     * Sorts ActuacioMinModel entries by getData() in descending order, treating a null date as
     * 01/01/1900 so undated entries go last; for example, 2015, null and 2010 sort as 2015, 2010,
     * null.
     */
    private static class TramComparator implements Comparator {
	    public int compare(Object elemento1, Object elemento2) {
		   Date fecha1=null,fecha2=null;
		   SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		   try{
		   		fecha1 =(((ActuacioMinModel)elemento1).getData()!=null)?((ActuacioMinModel)elemento1).getData():sdf.parse("01/01/1900");
				fecha2 =(((ActuacioMinModel)elemento2).getData()!=null)?((ActuacioMinModel)elemento2).getData():sdf.parse("01/01/1900");
		   }catch(ParseException pe){
		   		String s = "formato fecha comparación Portada Actualidad";
		   }
		   //ordena de mayor a menor fecha
		   return fecha2.compareTo(fecha1);				  		
	    }
  	}
    	
}
