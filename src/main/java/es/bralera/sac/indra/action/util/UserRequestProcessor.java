package es.bralera.sac.indra.action.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.RequestProcessor;

/**
 * Sustituimos el RequestProcessor por defecto de struts para contemplar todas las
 * request hechas por los usuarios.
 * 
 *
 */
public class UserRequestProcessor extends RequestProcessor {
	
	/**
	 * Mapa con todas las peticiones de los usuarios.
	 */
	private static Map mapaRequests = new HashMap();
	
	protected static Log log = LogFactory.getLog(UserRequestProcessor.class);	
	
    /**
     * Procesamos el request para contar cuantas veces se hace.
     * @param req
     * @param resp
     * @return Siempre true, para continuar con el procesado
     */
	public boolean processPreprocess(HttpServletRequest req,
			                         HttpServletResponse resp) {
		// Counting must never stop Struts. Any exception while counting is dropped, and true is
		// always returned, so the request is processed either way.
		try {
			String requestPath = req.getServletPath();
			this.cuentaVisita(requestPath);
		} catch (Exception ex) {
		}
		return true;
	}
	
	/**
	 * Calcular visitas por URL.
	 * @param requestpath
	 */
	protected void cuentaVisita(String requestpath) {
		// A path not yet in the map starts at 0, so its first visit stores 1. Three requests to
		// the same servlet path leave 3. Concurrent requests count one at a time.
		synchronized (mapaRequests) {
			Long visita = (Long) mapaRequests.get(requestpath);
			if (visita == null) {
				visita= new Long("0");
			}
			long nuevovalor = visita.longValue();
			nuevovalor++;
			mapaRequests.put(requestpath,new Long(nuevovalor));
		}

	}
	
	/**
	 * Each path gives one line, "path: count", with a newline before it. An empty map gives an
	 * empty string.
	 */
	public static String mapToString() {
		StringBuilder cadena = new StringBuilder("");
		synchronized (mapaRequests) {
			Iterator iter = mapaRequests.keySet().iterator();
			while (iter.hasNext()) {
				String key = (String)iter.next();
				cadena.append("\n").append(key).append(": ").append(((Long)mapaRequests.get(key)).longValue());
			}
		}
		return cadena.toString();
	}

	/**
	 * Obtenemos el mapa de request de los usuarios
	 * @return Mapa de request de los usuarios
	 */
	public static Map getMapaRequests() {
		// The map itself is returned, not a copy, so callers see live counts and any change they
		// make alters them.
		return mapaRequests;
	}
	
}
