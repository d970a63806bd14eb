package COM.ibm.netdiver.gui;

import java.util.Enumeration;

/**
 * Part of applet of Netdiver which is managing a mecha-cache for
 * objects.
 * By substituting an object of a class which implements this interface,
 * You can change a cache policy for images and documents.
 * 
 */
public interface CacheManager {
	/**
	 * Every method selects its cache with cache_id, either DOCUMENT_CACHE or IMAGE_CACHE.
	 */
	String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";
	
	public static final int DOCUMENT_CACHE = 0;
	public static final int IMAGE_CACHE = 1;
	
	/**
	 * retrieves a cached object,
	 * or null if there is no such cached object.
	 * @param url 
	 *        URL which denotes the cache.
	 * @return Object
	 *        the cached object if the URL is cached, else null
	 */
	public Object getCache(int cache_id, String url);
	
	/**
	 * put an object into the cache mecha.
	 * @param url
	 *        URL which denotes the cache.
	 * @param robj
	 *        object to be cached for the URL
	 */
	public void putCache(int cache_id, String url, Object robj);
	
	public void setCapacity(int cache_id, int capacity);
	
	public Enumeration elements(int cache_id);
	
	public void clear(int cache_id);
	
}
