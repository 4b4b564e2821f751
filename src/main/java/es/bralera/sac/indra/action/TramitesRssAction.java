/*
 * Returns an RSS feed of a unit's actuacions, with lang, coduo and tipo defaulting to "ca", "1"
 * and "rss_2.0". It first asks DelegadoRssXmlCache for XML stored under the same tipo, coduo and
 * lang, and sends that unchanged if found. Otherwise it builds the feed with RSSWriter from
 * DelegadoCache data, stores the serialized text in that cache and sends it. Errors are logged and
 * rethrown.
 */
package es.bralera.sac.indra.action;

import com.sun.syndication.feed.synd.SyndImageImpl;

import es.bralera.moduls.indra.Parametros;
import es.bralera.root.indra.web.RSSWriter;
import es.bralera.sac.actuacio.model.ActuacioMinModel;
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

public class TramitesRssAction extends BaseAction {
	private static final Log log = LogFactory.getLog(TramitesRssAction.class);

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {		

		try {
			
			// Appending "" turns a missing parameter into "null", which selects the default.
			String lang = request.getParameter("lang") + "";
			if (lang.equals("null")) lang = "ca";
			
			String coduo = request.getParameter("coduo") + "";
			if (coduo.equals("null")) coduo = "1";
			
			String rssTipo = request.getParameter("tipo") + "";
			if (rssTipo.equals("null")) { rssTipo = "rss_2.0";}
			// Si el rss ya está en caché se devuelve directamente
			String xmlcacheado = DelegadoRssXmlCache.obtenerXMLTramite(
					rssTipo, coduo, lang);
			if (xmlcacheado != null) {
				// The name passed to responseMime joins type, unit and language; for example,
				// rss_2.0, 1 and ca give rsstramitesrss_2.01ca.xml.
				return responseMime(response,
						xmlcacheado, "text/xml;charset=ISO-8859-1",
						"rsstramites" + rssTipo + coduo + lang + ".xml");

			}
			UOModel uo = DelegadoCache.obtenerUO(coduo, lang);

			ResourceBundle rb = ResourceBundle.getBundle(
					"ApplicationResources", new Locale(lang, lang));

			Collection tram = null;

			tram = DelegadoCache.obtenerActuacionsByUORSS(coduo, lang);

			String servidor = "";
			// Only the oficina property decides the host here: any value other than "N" uses the
			// request's server name and port, while an absent or "N" value uses RESOURCE_HOST.
			String value = System.getProperty("es.indra.caib.rolsac.oficina");
			if (value != null && !value.equals("N")) {
				servidor = "http://" + request.getServerName() + ":"
						+ request.getServerPort();
			} else {
				servidor = "http://"
						+ Parametros.RESOURCE_HOST;
			}

			RSSWriter writer = new RSSWriter();
			writer.setType(rssTipo);
			writer.setTitle(rb.getString("WEB_RSSTIT_Tramite") + " : "
					+ uo.getNom().toUpperCase());
			writer.setDescription(rb.getString("WEB_RSSDES_Tramite"));
			SyndImageImpl imagen = new SyndImageImpl();

			imagen.setUrl(servidor + "/root/imgs/cap/logo.gif");
			imagen.setLink(servidor + "/root/imgs/cap/logo.gif");
			imagen.setTitle(rb.getString("WEB_RSSIMG"));
			imagen.setDescription(rb.getString("WEB_RSSIMG"));

			writer.setImagen(imagen);

			writer
					.setLink(servidor + "/govern/tramites.do?lang=" + lang
							+ "&todos=si&coduo=" + coduo);

			// Each actuacio becomes one entry, added in the order the cache returned it; no
			// sorting is applied here.
			Iterator i = tram.iterator();

			while (i.hasNext()) {
				ActuacioMinModel actuacio = (ActuacioMinModel) i.next();
				writer.addEntryTramite(actuacio, servidor, lang);
			}
			
			//Ponemos el XML en caché
			StringWriter stwrite = new StringWriter();
			writer.serialize(stwrite);
			// The cached text is the same string sent below, so the next request with the same
			// tipo, coduo and lang gets identical XML without rebuilding the feed.
			DelegadoRssXmlCache.ponerXMLTramite(stwrite
					.getBuffer().toString(), rssTipo, coduo, lang);
			return responseMime(response, stwrite.getBuffer().toString(), "text/xml;charset=ISO-8859-1",
					"rsstramites" + rssTipo + coduo + lang + ".xml");

		} catch (Exception e) {
			log.info("Error : " + e.getMessage());
			throw e;
		}
	}

}
