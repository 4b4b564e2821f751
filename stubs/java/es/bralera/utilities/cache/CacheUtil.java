/* Stand-in for the portal utilities (es.bralera.utilities.cache): named caches with limits, handed on to Ehcache 2. */
package es.bralera.utilities.cache;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;
import net.sf.ehcache.store.MemoryStoreEvictionPolicy;

public class CacheUtil {

	private static final CacheUtil instance = new CacheUtil();

	private final CacheManager manager = CacheManager.create();

	public static CacheUtil getCurrentInstance() {
		return instance;
	}

	/**
	 * Creates the cache unless one of that name exists: elements in memory and on disk, overflow to disk,
	 * eternal, time to live and to idle (seconds), disk persistent, disk expiry interval (seconds).
	 */
	public synchronized void crearCache(String nombre, int maxEnMemoria, int maxEnDisco, boolean overflowToDisk, boolean eternal,
			int timeToLive, int timeToIdle, boolean diskPersistent, int diskExpiryInterval) {
		if (!manager.cacheExists(nombre))
			manager.addCache(new Cache(nombre, maxEnMemoria, MemoryStoreEvictionPolicy.LRU, overflowToDisk, null, eternal,
					timeToLive, timeToIdle, diskPersistent, diskExpiryInterval, null, null, maxEnDisco));
	}

	/** The value under the key, or null (also when the cache does not exist). */
	public Object getObjeto(String cache, String clave) {
		Cache c = manager.getCache(cache);
		Element e = c == null ? null : c.get(clave);
		return e == null ? null : e.getObjectValue();
	}

	/** Stores the value under the key; nothing when the cache does not exist. */
	public void putObjeto(String cache, String clave, Object valor) {
		Cache c = manager.getCache(cache);
		if (c != null) c.put(new Element(clave, valor));
	}
}
