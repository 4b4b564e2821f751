/*
 * Builds the detail page of a card (fitxa) for a Struts request. It resolves the card by code and
 * language, records visit statistics, and puts request attributes for the organic unit, the
 * document icons and sizes, the photo URL, the breadcrumb, the footer, the date, the unit's events
 * and the card's useful links. It then forwards to "succes". The card and the events come from
 * Modulos, the unit from DelegadoCache, and the useful links from the Ficha delegate, so one code
 * is looked up in several stores. When no card is found execute returns null instead of a forward,
 * and any exception is logged and rethrown.
 */
package es.bralera.sac.indra.action;

import es.bralera.link.tema.model.LinkModel;
import es.bralera.moduls.indra.Parametros;
import es.bralera.sac.indra.cache.DelegadoCache;
import es.bralera.sac.actuacio.model.DocumentModel;
import es.bralera.sac.indra.moduls.Modulos;
import es.bralera.sac.unitatOrganica.model.UOModel;
import es.bralera.web.JSPUtil;

import java.net.URLEncoder;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.ejb.FinderException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.ibit.rol.sac.model.Enlace;
import org.ibit.rol.sac.model.Ficha;
import org.ibit.rol.sac.model.TraduccionEnlace;
import org.ibit.rol.sac.persistence.delegate.DelegateUtil;
import org.ibit.rol.sac.persistence.delegate.EstadisticaDelegate;
import org.ibit.rol.sac.persistence.delegate.FichaDelegate;

public class  FichaAction extends BaseAction {

    protected static Log log = LogFactory.getLog(FichaAction.class);	    

    public ActionForward execute(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response) throws Exception {
        try {
							 	 			
		String lang = idioma(request);
		// Concatenating with "" turns a missing parameter into the string "null", which is why the
		// checks below test for both "" and "null".
		String coduo = ""+request.getParameter("coduo");
		String codi = ""+request.getParameter("codi");				
		
		if(coduo.equals("") || coduo.equals("null")){
			coduo = "1";
		}
        // A missing code becomes "0", which then goes through the same not-found path as an
        // unknown card.
        if (codi.equals("") || codi.equals("null")) {
            codi = "0";
        }
        request.setAttribute("codi", codi);		
		String previ = ""+request.getParameter("previ");
			    	
		if(previ.equals("null")) previ = "n";
	    int valida = 1;			    	
	    // The first lookup uses valida 1; only when it finds nothing is the card retried with
	    // valida 3, and that fallback is flagged to the page through "svs_hstrc".
	    LinkModel fitxa = Modulos.getLink(Integer.valueOf(codi).intValue(),lang,valida, previ);
	    if(fitxa==null || (fitxa != null && fitxa.getCodi()==0)){
				valida = 3;
				fitxa = Modulos.getLink(Integer.valueOf(codi).intValue(),lang,valida,previ);
				request.setAttribute("svs_hstrc", "yes");
	    }
			
		// A card with code 0 counts as missing, so the action returns null and Struts renders no
		// forward.
		if(fitxa==null || (fitxa != null && fitxa.getCodi()==0)) {
				return null;
		}
		
			    // INTRODUIR ESTADISTICA				
				EstadisticaDelegate estDelegate = DelegateUtil.getEstadisticaDelegate();
	    // Statistics are written only after a card has been resolved, so lookups that find nothing
	    // record no visit.
	    estDelegate.grabarEstadisticaFicha(new Long(codi));
	    
	    // A non-numeric "estmat" throws here, and the outer catch rethrows it.
	    if (request.getParameter("estmat")!=null){
				estDelegate.grabarEstadisticaFichaPorMateria(new Long(codi), new Long(""+request.getParameter("estmat")));
	    }
	    if (request.getParameter("estua")!=null){
	    	String estua=""+request.getParameter("estua");
	    	if (estua.length()>0){
	    		// Per-unit statistics are skipped for an empty value, for "1" (the default unit
	    		// used above) and for the literal "null"; for example estua=5 records a visit
	    		// under unit 5.
	    		if (!estua.equals("1") && !estua.equals("null")){
	    			estDelegate.grabarEstadisticaFichaPorUA(new Long(codi), new Long(estua));
	    		}
	    	}
	    }
				
		UOModel uo = DelegadoCache.obtenerUO(coduo,lang);	
        request.setAttribute("uo",uo);
		// "coduo" is overwritten with the code held by the unit model, not the raw parameter.
		request.setAttribute("coduo", uo.getCodi());
		
		int valida_actual = Integer.parseInt(Parametros.VALIDA_PUBLICO);

			    
			    
	    Collection tram = null;
	    // The number of procedures of the unit is exposed as "ntramites", with 0 when the lookup
	    // returns null.
	    tram = Modulos.actuacionsByUO(Integer.parseInt(coduo),lang);			    
	    if(tram!=null){						
				request.setAttribute("ntramites",tram.size());              
	    }else{
	    	request.setAttribute("ntramites",0);
	    }	
		    
	fitxa.setNom(JSPUtil.CRto1BR(fitxa.getNom()));

			    	    	    	    
			    // Inicializamos la url y si tenemos foto se la formamos
			    String urlFoto = "";
        fitxa = fillDocumentsInformation(fitxa);
			    request.setAttribute("fitxa",fitxa);
			       
			   
			    // The image takes precedence over the icon: with icon 12 and image 34 the URL ends
			    // in id=34, and with image 0 it ends in id=12; with both zero no "urlFoto" is set.
			    if(fitxa.getIcono()!=0 || fitxa.getImatge()!=0){				
						urlFoto = "/govern/archivo.do?id="+fitxa.getIcono();
						if(fitxa.getImatge()!=0)
						urlFoto = "/govern/archivo.do?id="+fitxa.getImatge();
						request.setAttribute("urlFoto",urlFoto);
			    }
			    	
			    	
		ResourceBundle rb = ResourceBundle.getBundle("ApplicationResources",new Locale(lang,lang));
		// The breadcrumb is HTML built from the resource bundle: home link, then the unit trail
		// from mollaUas, then the card name as the last item.
		String molla = "<li><a href=\"/root/index.do?lang="+lang+"\">"+rb.getString("WEB_MOD032")+"</a>&nbsp;</li>";
				
		molla += mollaUas(request,uo,lang);
		
        molla += "<li>&gt; " +fitxa.getNom()+"</li>";
		request.setAttribute("mollapan",molla);			
					
		direccionPie(request, coduo, lang);
			    		    
        String data = Modulos.getData(Integer.valueOf(codi).intValue());
		request.setAttribute("data", data);
			
		// RECUPERAMOS LOS EVENTOS SI HUBIERA	    
		int codiEsdev = Integer.parseInt(Parametros.SECCION_MENU_UA); 
    // Links of the menu section configured in Parametros.SECCION_MENU_UA for this unit, requested
    // with values 1 and 10000 and the public validation level.
    Collection esdeveniments = Modulos.getLinksByUO(codiEsdev, Integer.parseInt(""+coduo), 1,10000, lang,valida_actual);	    	    
	    
	    int cones = 0;	    
	    Iterator iteratorEsdeveniments = esdeveniments.iterator();	
        
	    while(iteratorEsdeveniments.hasNext()){				
				cones = cones +1;
				LinkModel enlace = (LinkModel)iteratorEsdeveniments.next();				
				// Each event's URL is rewritten in place: an event without its own URL points to
				// the card page of this unit, and one with a URL goes through the statistics
				// servlet with the original URL encoded as UTF-8.
				String urlFitxa = "/govern/sac/fitxa.do?estua="+coduo+"&lang="+lang+"&codi="+enlace.getCodi()+"&coduo="+Long.parseLong(coduo);
				String urlEstadistica = "/govern/estadistica?estua="+coduo+"&tipus=F&codi="+enlace.getCodi() +"&url="+((enlace.getUrl()!=null)?URLEncoder.encode(enlace.getUrl(),"UTF-8"):enlace.getUrl())+"&lang="+lang;
				
				String url = (enlace.getUrl()!=null?urlEstadistica:urlFitxa);
				enlace.setUrl(url);
				// A null short description becomes "" so the page can print it without checks.
				if(enlace.getDescabr()==null){
					enlace.setDescabr("");			
				}
			    	    
	    }
			    	    
	    // "esdeveniments" is only set when the unit has at least one event; otherwise the
	    // attribute is absent.
	    if(cones >0){
			    request.setAttribute("esdeveniments",esdeveniments);
	    }

	    //Pedimos los enlaces utiles y lo metemos en el request
	    FichaDelegate fichaDelegate = DelegateUtil.getFichaDelegate();
	    Ficha ficha = fichaDelegate.obtenerFicha(new Long(codi));
	    // A card that the back office does not hold has no useful links.
	    List listaenlaces = (ficha == null) ? new ArrayList() : ficha.getEnlaces();	
	    Iterator iterenlaces = listaenlaces.iterator();	  
      
	    if(listaenlaces.size()>0){					
                HashMap params = new HashMap();
                iterenlaces.next();
	    	while(iterenlaces.hasNext()){
	    		Enlace enlace = (Enlace)iterenlaces.next();	
	    		// Each translation falls back to the "ca" one, first as a whole when the language
	    		// is missing and then field by field for a null title or URL.
	    		TraduccionEnlace traenca = (TraduccionEnlace)enlace.getTraduccion("ca");
	    		TraduccionEnlace traenidi = (TraduccionEnlace)enlace.getTraduccion(lang);
	    		if(traenidi == null) {
	    			traenidi = traenca;
	    		}
	    		String titulo = traenidi.getTitulo();
	    		String url = traenidi.getEnlace();
	    		if(url == null) {
	    			url = traenca.getEnlace();
	    		}
	    		if(titulo == null) {
	    			titulo = traenca.getTitulo();
	    		}
	    		// Options are keyed by title, so two links with the same title keep only the last
	    		// URL, and HashMap keeps no order.
	    		params.put(titulo, url);
	    	}    		
	    	request.setAttribute("enlaceOptions", params);
	    }
	} catch (Exception e) {
		// Any failure is logged at info level and rethrown, so no page is shown with part of its
		// attributes.
		log.info("Error : " + e.getMessage());
		throw e;
	}
        
		return mapping.findForward("succes");
    }

    /**
     * Decorates each document of the card in place and returns the same card: the description gets
     * line breaks converted, an icon name is chosen from the file's MIME type, and the size comes
     * from Modulos.getPes.
     */
    private LinkModel fillDocumentsInformation(LinkModel fitxa) throws RemoteException, FinderException {
        Collection documents = fitxa.getDocuments();
        Iterator iter = documents.iterator();
        while (iter.hasNext()) {
            // Any MIME type not listed below keeps the default "txt" icon; for example
            // "application/pdf" gives "pdf" and "image/pjpeg" gives "jpg".
            String img = "txt";
            DocumentModel document = (DocumentModel) iter.next();
            document.setDescripcio(JSPUtil.CRto1BR(document.getDescripcio()));

            String mime = Modulos.getMime(document.getArxiu());
            if (mime.equals("application/pdf")) {
                img = "pdf";
            } else if (mime.equals("application/msword")) {
                img = "doc";
            } else if (mime.equals("application/powerpoint")) {
                img = "powerpoint";
            } else if (mime.equals("text/rtf")) {
                img = "txt";
            } else if (mime.equals("application/excel")) {
                img = "excel";
            } else if (mime.equals("audio/x-wav")) {
                img = "son";
            } else if (mime.equals("image/gif")) {
                img = "gif";
            } else if (mime.equals("image/jpeg")) {
                img = "jpg";
            } else if (mime.equals("image/pjpeg")) {
                img = "jpg";
            } else if (mime.equals("image/tiff")) {
                img = "tiff";
            } else if (mime.equals("video/mpeg")) {
                img = "mpeg";
            } else if (mime.equals("application/vnd.oasis.opendocument.text")) {
                img = "odt";
            } else if (mime.equals("application/vnd.sun.xml.writer")) {
                img = "odt";
            } else if (mime.equals("application/vnd.stardivision.writer")) {
                img = "odt";
            }

            document.setUrlImage(img);
            document.setPes(Modulos.getPes(document.getArxiu()));
        }
        return fitxa;
    }
   
}
