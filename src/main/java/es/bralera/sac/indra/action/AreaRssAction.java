package es.bralera.sac.indra.action;

import com.sun.syndication.feed.synd.SyndImageImpl;

import es.bralera.link.tema.model.LinkModel;
import es.bralera.moduls.indra.Parametros;
import es.bralera.root.indra.web.RSSWriter;
import es.bralera.sac.indra.cache.DelegadoCache;
import es.bralera.sac.indra.cache.DelegadoRssXmlCache;
import es.bralera.sac.unitatOrganica.model.UOModel;

import java.io.StringWriter;
import java.util.Collection;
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

public class AreaRssAction extends BaseAction  {

	protected static Log log = LogFactory.getLog(IndexAction.class);

	
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws Exception 
	{
		
		try
		{
			String lang=idioma(request);
			// A missing parameter arrives as null, and +"" turns it into the text "null". The
			// check below treats that as absent and falls back to unit "1".
			String coduo=request.getParameter("coduo")+"";
			if (coduo.equals("null")) coduo="1";
			String rssTipo = request.getParameter("tipo")+"";
			if (rssTipo.equals("null")) rssTipo="rss_2.0";
			
			// The cache is keyed by feed type, unit code and language. On a hit the stored XML is
			// sent as is and nothing is rebuilt.
			String xmlcacheado = DelegadoRssXmlCache.obtenerXMLActualidad(rssTipo,coduo,lang);
			
			if (xmlcacheado !=null)
				return responseMime(response,xmlcacheado,"text/xml;charset=ISO-8859-1","rssactualidad"+rssTipo+coduo+lang+".xml");
			
			UOModel uo = DelegadoCache.obtenerUO(coduo,lang);
			
			int codi = Integer.parseInt(Parametros.PORTADAS_UA);
			// coduo must parse as an int. Any other value throws here, is caught below, logged
			// and rethrown.
			Collection fichas = DelegadoCache.obtenerLinksByUORSSPublicos (codi, Integer.parseInt(coduo+""), lang);
			// If there are no entries in the PORTADAS_UA category, the ESDEVENIMENTS category is
			// used instead.
			if (fichas.size()==0) {
				codi = Integer.parseInt(Parametros.ESDEVENIMENTS);
				fichas = DelegadoCache.obtenerLinksByUORSSPublicos (codi, Integer.parseInt(coduo+""), lang);
			}
			
			String servidor="";
				
				// mirar si está en oficina (propiedad)				 
				String value=System.getProperty("es.indra.caib.rolsac.oficina");	 
				// If the property is unset or "N", links use the configured resource host.
				// Otherwise they use the host and port of this request.
				if (value==null || value.equals("N")){			 		 
					servidor="http://"+Parametros.RESOURCE_HOST;
				}
				else{
					servidor="http://"+request.getServerName()+":"+request.getServerPort();			
				}
			
			RSSWriter writer;
			writer = new  RSSWriter();
			
			ResourceBundle rb = ResourceBundle.getBundle ("ApplicationResources", new Locale(lang, lang));
			writer.setType(rssTipo);
			writer.setTitle(rb.getString("WEB_RSSTIT_Actualitat")+" : "+uo.getNom().toUpperCase());
			writer.setDescription(rb.getString("WEB_RSSDES_Actualitat"));
			SyndImageImpl imagen = new SyndImageImpl();
			imagen.setUrl(servidor +"/root/imgs/cap/logo.gif");
			imagen.setLink(servidor +"/root/imgs/cap/logo.gif");
			imagen.setTitle(rb.getString("WEB_RSSIMG"));
			imagen.setDescription(rb.getString("WEB_RSSIMG"));
			writer.setImagen(imagen);
			writer.setLink(servidor+"/govern/organigrama/area.do?coduo="+ coduo+"&lang="+lang);
			
			for (Iterator i=fichas.iterator();i.hasNext();) 	{
				LinkModel ficha = (LinkModel) i.next();
				writer.addEntryFicha(ficha, servidor, lang);
				
			}
			
			// The feed is built into a string first so the same XML can be cached and then
			// sent as the cached one is. It is stored in the cache before the response is sent.
			StringWriter stwrite = new StringWriter();
			writer.serialize(stwrite);
			DelegadoRssXmlCache.ponerXMLActualidad(stwrite.getBuffer().toString(),rssTipo,coduo,lang);
			
			return responseMime(response,stwrite.getBuffer().toString(),"text/xml;charset=ISO-8859-1","rssactualidad"+rssTipo+coduo+lang+".xml");
	     

   } catch (Exception e) {
	   
	   // Exceptions are logged at info level and rethrown, so the request fails instead of
	   // answering an empty feed.
	   log.info("Error : "+e.getMessage());
	   throw e;
      
   }
	}
		
}
