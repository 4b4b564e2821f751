/*
 * Reads and writes serialized RSS XML strings in the cache region "caibCacheRSS.xml" of
 * CacheUtil's current instance. Each obtener method has a poner counterpart that builds the
 * identical key: "RSS.", then a section tag, then rsstipo, a second identifier and idioma joined
 * by dots. A value stored by a poner method is therefore read back by its obtener method only when
 * both get the same three arguments. Values are cast back to String on read.
 */
package es.bralera.sac.indra.cache;

import es.bralera.utilities.cache.CacheUtil;

public class DelegadoRssXmlCache
{
    public static String obtenerXMLTramite(String rsstipo, String iduo, String idioma) throws Exception
    {
       return (String) CacheUtil.getCurrentInstance().getObjeto("caibCacheRSS.xml","RSS.trmt."+rsstipo+"."+iduo+"."+idioma);
    }

    public static String obtenerXMLBoib(String rsstipo, String any, String idioma) throws Exception
    {
       return (String) CacheUtil.getCurrentInstance().getObjeto("caibCacheRSS.xml","RSS.boib."+rsstipo+"."+any+"."+idioma);
    }

    public static String obtenerXMLBoibCerca(String rsstipo, String conse, String idioma) throws Exception
    {
       // The "C" is joined to rsstipo with no dot in between, so obtenerXMLBoibCerca("x","5","ca")
       // reads the key "RSS.boib.Cx.5.ca", while obtenerXMLBoib("x","2010","ca") reads
       // "RSS.boib.x.2010.ca".
       return (String) CacheUtil.getCurrentInstance().getObjeto("caibCacheRSS.xml","RSS.boib.C"+rsstipo+"."+conse+"."+idioma);
    }

    public static String obtenerXMLActualidad(String rsstipo, String iduo, String idioma) throws Exception
    {
       return (String) CacheUtil.getCurrentInstance().getObjeto("caibCacheRSS.xml","RSS.ctldd."+rsstipo+"."+iduo+"."+idioma);
    }

    public static void ponerXMLBoib(String xmlserializado, String rsstipo, String any, String idioma) throws Exception
    {
        CacheUtil.getCurrentInstance().putObjeto("caibCacheRSS.xml","RSS.boib."+rsstipo+"."+any+"."+idioma,xmlserializado);
    }

    public static void ponerXMLBoibCerca(String xmlserializado, String rsstipo, String conse, String idioma) throws Exception
    {
        CacheUtil.getCurrentInstance().putObjeto("caibCacheRSS.xml","RSS.boib.C"+rsstipo+"."+conse+"."+idioma,xmlserializado);
    }

    public static void ponerXMLTramite(String xmlserializado, String rsstipo, String iduo, String idioma) throws Exception
    {
        CacheUtil.getCurrentInstance().putObjeto("caibCacheRSS.xml","RSS.trmt."+rsstipo+"."+iduo+"."+idioma,xmlserializado);
    }

    public static void ponerXMLActualidad(String xmlserializado, String rsstipo, String iduo, String idioma) throws Exception
    {
        CacheUtil.getCurrentInstance().putObjeto("caibCacheRSS.xml","RSS.ctldd."+rsstipo+"."+iduo+"."+idioma,xmlserializado);
    }
}
