package es.bralera.sac.indra.moduls;

import java.util.Properties;

/**
 * Configuración del SAC, cargada desde el fichero SacConfiguration.properties.
 */
public class SacConfiguration
{
	/**
	 * Not final, so any class can reassign these at runtime.
	 */
	public static String SERVICIO_TELEMATICO = "SERPAE";
	public static String SERVICIO_CATALOGO = "SERCAT";
	/**
	* URL por defecto de la tramitación telemática
	*/
	public static final String URL_TRAM_TEL_DEFECTO = "http://www.portal.example/sistraportal/inicio";
	/**
	* Constante con el nombre del mbean que puede configurar tramites de acceso telematico
	*/
	public static final String NOM_MBEAN_SAR = "es.bralera.indra.moduls.tramitAcces:tramit=TramitAcces"; 
	/**
	* Constante con el nombre del atributo en el mbean que representa la url de acceso a un determinado tramite telematico
	*/
	public static final String NOM_ATR_MBEAN_SAR = "UrlAccesTramits"; 
	
	
	
	Properties properties;
	
	
	
	private static SacConfiguration _instance = null;
	
	/**
	 * The instance is created on the first call that loads the file. The call is synchronized, so
	 * concurrent first calls share one instance.
	 */
	public static synchronized SacConfiguration getInstance(){
		
		
		return (_instance == null) ?
			_instance = new SacConfiguration() :
				_instance;
		
	}
	
	
	
	public String get(String name){
		// Returns null for a missing key.
		return (String) properties.get(name);
	}
	
	public Properties getProperties()
	{
		return properties;
	}
	
	private SacConfiguration(){
		
		try{
			
			// On failure the message goes to stderr and the error to the caller, so no instance is
			// cached and the next call loads again.
			properties = getConfigurationForClass(SacConfiguration.class);
		
		}catch(Exception exc){
			System.err.println ("Error en SacConfiguration: " + exc.getMessage());
			throw new IllegalStateException("Error en SacConfiguration", exc);
		}
		
	}	
	
	
	
	
	
	private Properties getConfigurationForClass(Class clazz)
		throws Exception
		{
			// The resource is resolved relative to the class's package. For example,
			// es.bralera.sac.indra.moduls.SacConfiguration becomes "SacConfiguration.properties" in
			// es/bralera/sac/indra/moduls. A missing file gives a null stream, and load then throws.
			Properties result = new Properties();
			
			// nombre de propiedades = nombre de clase + extension ".properties"
			String resourceName = clazz.getName();
			
			// elimina nombre de paquetes
			resourceName = resourceName.substring( resourceName.lastIndexOf( '.' ) + 1 );
			resourceName += ".properties";
			
			// carga propiedades
			try (java.io.InputStream in = clazz.getResourceAsStream( resourceName )) {
				result.load( in );
			}
			
			return result;
		}
	
}
