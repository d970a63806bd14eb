package COM.ibm.netdiver.app.lib;

import COM.ibm.netdiver.gui.CacheManager;
import COM.ibm.netdiver.util.LRUList;

import java.util.Enumeration;

/**
 * Two independent LRU lists keyed by string: cacheType 0 is documents, 1 is images. For any other
 * type, get and elements return null, and put, setCapacity and clear do nothing.
 */
public final class LRUWebContentCache implements CacheManager {
	String stupid_way = "(c) Copyright Example Software Co.  1997.  All rights reserved.";
	
	private LRUList documentCache;
	private LRUList imageCache;

	/**
	 * Both lists use LRUList's default capacity until setCapacity is called.
	 */
	public LRUWebContentCache() {
		documentCache = new LRUList();
		imageCache = new LRUList();
	}

	// cacheType: 0 = document, 1 = image
	public Object getCache(int cacheType, String key) {
		Object ret;
		switch (cacheType) {
			case 0:
				ret = documentCache.get(key);
				break;
				
			case 1:
				ret = imageCache.get(key);
				break;

			default:
				ret = null;
		}
		return ret;
	}
	
	public void putCache(int cacheType, String key, Object Contents) {
		switch (cacheType) {
			case 0:
				documentCache.put(key, Contents);
				break;
				
			case 1:
				imageCache.put(key, Contents);
				break;
		}
	}
	
	/**
	 * Resizing replaces the list, so every entry of that type is dropped.
	 */
	public void setCapacity(int cacheType, int capacity) {
		switch (cacheType) {
			case 0:
				documentCache.reset();
				documentCache = new LRUList(capacity);
				break;
				
			case 1:
				imageCache.reset();
				imageCache = new LRUList(capacity);
				break;
		}
	}

	public Enumeration elements(int cacheType) {
		Enumeration ret;
		switch (cacheType) {
			case 0:
				ret = documentCache.elements();
				break;
				
			case 1:
				ret = imageCache.elements();
				break;

			default:
				ret = null;
		}
		return ret;
	}
	
	public void clear(int cacheType) {
		switch (cacheType) {
			case 0:
				documentCache.reset();
				break;
				
			case 1:
				imageCache.reset();
				break;
		}
	}

}
