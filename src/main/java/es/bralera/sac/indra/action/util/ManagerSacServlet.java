package es.bralera.sac.indra.action.util;

import es.bralera.utilities.cache.CacheUtil;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

/**
 * Servlet al que le damos un tratamiento de manager de las aplicacion.
 * Al cargarse la clase se crean las caches que usa la aplicacion.
 *
 */
public class ManagerSacServlet extends HttpServlet {

	/**
	 * These names are the keys DelegadoCache passes to CacheUtil to read and write each cache.
	 * Renaming one here changes which cache those calls use.
	 */
	public static final String NOMBRE_CACHE_CAIB_RPPGB = "caibCacheRPPGB";	
	public static final String NOMBRE_CACHE_CAIB_RPPGB_ARCHIVOS = "caibCacheRPPGB.Archivo";	
	public static final String NOMBRE_CACHE_CAIB_RSS_XML = "caibCacheRSS.xml";	
	public static final String NOMBRE_CACHE_CAIB_RPPGB_PROCEDIMIENTOS = "caibCacheProc.buscar";	
	
	static {
		try {
	    	// The caches are created in the static initializer, so they exist once the class is
	    	// loaded, before init runs and before DelegadoCache first reads them.
	    	CacheUtil.getCurrentInstance().crearCache(NOMBRE_CACHE_CAIB_RPPGB, 600,600,false,false,600,240,false,120);
			CacheUtil.getCurrentInstance().crearCache(NOMBRE_CACHE_CAIB_RPPGB_ARCHIVOS, 150,150,false,false,1200,180,false,120);
			CacheUtil.getCurrentInstance().crearCache(NOMBRE_CACHE_CAIB_RSS_XML, 400,400,false,false,1200,1000,false,120);
			CacheUtil.getCurrentInstance().crearCache(NOMBRE_CACHE_CAIB_RPPGB_PROCEDIMIENTOS, 100,100,false,false,1200,1000,false,120);
	    } catch (Exception ex) {}
		
	}
    /**
     * Inicialización del servlet
     */
    public void init() throws ServletException {
        super.init();
    }
    
    /**
     * Finalización del servlet
     */
    public void destroy() {
        super.destroy();
    }

}
