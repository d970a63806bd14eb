/*
 * Keeps cached web content in two separate LRUList instances, one for documents and one for
 * images, and routes each CacheManager call to one of them by cacheType. Lookups and inserts go
 * straight to the chosen list, so eviction order and size limits are whatever LRUList enforces.
 * setCapacity empties the chosen list and replaces it with a new one of the given size, so
 * resizing discards every cached entry of that type.
 */
package COM.ibm.netdiver.app.lib;

import COM.ibm.netdiver.gui.CacheManager;
import COM.ibm.netdiver.util.LRUList;

import java.util.Enumeration;

/**
 * Two independent LRU lists keyed by string, for DOCUMENT_CACHE and IMAGE_CACHE. For any other
 * type, get and elements return null, and put, setCapacity and clear do nothing.
 */
public final class LRUWebContentCache implements CacheManager {
	String stupid_way = "(c) Copyright Example Software Co.  1997.  All rights reserved.";
	
	private LRUList documentCache;
	private LRUList imageCache;

	public LRUWebContentCache() {
		// The no-argument LRUList keeps its own default size until setCapacity replaces the list.
		documentCache = new LRUList();
		imageCache = new LRUList();
	}

	// cacheType: DOCUMENT_CACHE or IMAGE_CACHE
	public Object getCache(int cacheType, String key) {
		Object ret;
		switch (cacheType) {
			case DOCUMENT_CACHE:
				ret = documentCache.get(key);
				break;
				
			case IMAGE_CACHE:
				ret = imageCache.get(key);
				break;

			default:
				ret = null;
		}
		return ret;
	}
	
	public void putCache(int cacheType, String key, Object contents) {
		switch (cacheType) {
			case DOCUMENT_CACHE:
				documentCache.put(key, contents);
				break;
				
			case IMAGE_CACHE:
				imageCache.put(key, contents);
				break;
		}
	}
	
	public void setCapacity(int cacheType, int capacity) {
		switch (cacheType) {
			case DOCUMENT_CACHE:
				documentCache.reset();
				documentCache = new LRUList(capacity);
				break;
				
			case IMAGE_CACHE:
				imageCache.reset();
				imageCache = new LRUList(capacity);
				break;
		}
	}

	public Enumeration elements(int cacheType) {
		Enumeration ret;
		switch (cacheType) {
			case DOCUMENT_CACHE:
				ret = documentCache.elements();
				break;
				
			case IMAGE_CACHE:
				ret = imageCache.elements();
				break;

			default:
				ret = null;
		}
		return ret;
	}
	
	public void clear(int cacheType) {
		switch (cacheType) {
			case DOCUMENT_CACHE:
				documentCache.reset();
				break;
				
			case IMAGE_CACHE:
				imageCache.reset();
				break;
		}
	}

}
