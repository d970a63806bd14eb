package COM.ibm.netdiver.browser.tag.lib;

import COM.ibm.netdiver.browser.HTMLDocumentWindow;
import COM.ibm.netdiver.gui.CacheManager;
import COM.ibm.netdiver.gui.WebContent;
import COM.ibm.netdiver.mm.image.ImageData;
import COM.ibm.netdiver.net.MalformedURIException;
import COM.ibm.netdiver.net.URI;

import java.awt.Image;

/**
 * Receives an image loaded in the background for a page. The browser's loader hands the loaded
 * content to setContent and then lays the page out again, so the tags that wait for the image find
 * it on the next layout. Finished images are kept in the image cache under their absolute URL.
 */

public class ImageHolder implements WebContent {

	private HTMLDocumentWindow html;
	private Image image;
	private String key;	// absolute URL of the image, the image cache key
	private boolean loading;
	private boolean failed;

	public ImageHolder(HTMLDocumentWindow html) {
		this.html = html;
	}

	/**
	 * Returns the image, looking in the image cache until one is held; null while not loaded.
	 */
	public synchronized Image image(String path) {
		if (image == null) {
			try {
				// The key is rebuilt on each call until an image is found, and stays set for
				// setContent to cache under.
				key = URI.getComposed(html.browser().getDocumentBase(), new URI(path)).toExternalForm();
			} catch (MalformedURIException e) {
				// An unresolvable path gives null, the same as not yet loaded, and leaves key
				// unset.
				return null;
			}
			image = (Image)html.browser().cacheManager().getCache(CacheManager.IMAGE_CACHE, key);
		}
		return image;
	}

	public synchronized boolean isFailed() {
		return failed;
	}

	public synchronized boolean isLoading() {
		return loading;
	}

	public synchronized void setLoading() {
		// A load that has already ended before this call is not marked again.
		if (image == null && !failed)
			loading = true;
	}

	/**
	 * Anything but a completely decoded image counts as a failed load.
	 */
	public synchronized void setContent(Object resource) {
		// Loading ends whatever the result.
		loading = false;
		if (resource instanceof ImageData && ((ImageData)resource).status() == ImageData.ST_COMPLETED) {
			image = ((ImageData)resource).createImage(html);
			// Without a key, which only image() sets, the image is held here but not cached.
			if (key != null)
				html.browser().cacheManager().putCache(CacheManager.IMAGE_CACHE, key, image);
		}
		else {
			// failed is never cleared, so later setLoading calls do nothing.
			failed = true;
		}
	}

	/**
	 * The browser refreshes the page itself after the load.
	 */
	public void refresh() {
	}

	public void settle() {
	}
}
