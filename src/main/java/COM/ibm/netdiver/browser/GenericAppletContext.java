/*
 * Serves the applets of one HTML page. It maps applet names to applets and keeps applet holders,
 * found again by their tag. Images are loaded through the browser's image cache, document and
 * status requests go to the window's browser, and named input streams are held for the applets. An
 * image is cached under its URI text; on a miss a ContentLoader fetches it, using the archive set
 * by setArchive if there is one. clear empties only the name map, so holders and streams outlive
 * it.
 */
package COM.ibm.netdiver.browser;

import COM.ibm.netdiver.browser.tag.lib.AppletHolder;
import COM.ibm.netdiver.gui.CacheManager;
import COM.ibm.netdiver.mm.archive.ZipHandler;
import COM.ibm.netdiver.mm.image.ImageData;
import COM.ibm.netdiver.net.ContentLoader;
import COM.ibm.netdiver.net.MalformedURIException;
import COM.ibm.netdiver.net.URI;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Image;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * AppletContext implementation.
 *
 */
public class GenericAppletContext implements ExtendAppletContext {

	String stupid_way = "(c) Copyright Sample Corp.  1997.  All rights reserved.";

	private HTMLDocumentWindow html;
	private Hashtable applets;
	private Vector holders;
	/**
	 * Handed to each ContentLoader in getImage; it stays null until setArchive is called, so
	 * images then load without an archive.
	 */
	private ZipHandler zhandler;

	public GenericAppletContext(HTMLDocumentWindow html) {
		this.html = html;
		zhandler = null;
		applets = new Hashtable();
		holders = new Vector();
	}

	public void setArchive(ZipHandler zhandler) {
		this.zhandler = zhandler;
	}

	public void putApplet(String name, Applet applet) {

		if (applets.get(name) != null)
			applets.remove(name);

		// Hashtable throws NullPointerException on a null name or applet, and a name put again
		// replaces the earlier applet.
		applets.put(name, applet);

		return;
	}

	public void clear() {
		applets.clear();
	}
	
	public void putAppletHolder(AppletHolder holder) {
		holders.addElement(holder);

		return;
	}

	public void removeAppletHolder(AppletHolder holder) {
		holders.removeElement(holder);

		return;
	}

	public AppletHolder getAppletHolder(Tag tag) {

		for (int i = 0; i < holders.size(); i++) {
			AppletHolder holder = (AppletHolder) holders.elementAt(i);

			// Tags are compared by identity, not equals; the first holder added for a tag wins,
			// and null means no holder has that tag.
			if (holder.getTag() == tag)
				return holder;
		}

		return null;
	}

	public synchronized Image getImage(URL url) {
		
		if (url == null)
			return null;

		URI imageu = null;

		try {
			// The URL text is reparsed as a URI so the cache key is the URI's external form; text
			// the URI parser rejects yields null without touching the cache.
			imageu = new URI(url.toExternalForm());
		} catch (MalformedURIException e) {
			return null;
		}

		Image image = (Image) html.browser().cacheManager().getCache(
			CacheManager.IMAGE_CACHE,
			imageu.toExternalForm());

		if (image == null) {
			ContentLoader loader =
				new ContentLoader(
					html.browser().userClient(),
					imageu,
					zhandler);
			Object cont = loader.getContent();

			if (cont != null && cont instanceof ImageData) {
				ImageData imagedata = (ImageData) cont;

				// only cache images that finished loading
				if (imagedata.status() == ImageData.ST_COMPLETED) {
					// An image that has not completed is neither created nor cached, so
					// null is returned and a later call loads it again.
					image = imagedata.createImage(html);
					html
						.browser()
						.cacheManager()
						.putCache(
						CacheManager.IMAGE_CACHE,
						imageu.toExternalForm(),
						image);
				}
			}
		}

		return image;
	}

	public void showDocument(String link) {
		if (link == null)
			return;

		html.browser().load(link);

		return;
	}

	public void showDocument(URL url) {

		if (url == null)
			return;

		showDocument(url.toExternalForm());
		return;
	}

	public void showDocument(URL url, String frame) {
		// The frame name is not used; the link always loads in this window's browser.
		showDocument(url);
	}

	public void showStatus(String status) {
		html.browser().setStatus(status);
	}

	public Applet getApplet(String name) {
		return (Applet) applets.get(name);
	}

	public Enumeration getApplets() {
		return applets.elements();
	}

	public AudioClip getAudioClip(URL url) {
		// The url is ignored; every call returns the window's one lazily created clip.
		return html.getAudioClip();
	}

	public Object getRelatedApp() {
		return html.browser().getRelatedApp();
	}

	/**
	 * Streams applets keep by key (AppletContext members since JDK 1.4); null removes the key.
	 */
	private Hashtable streams = new Hashtable();

	public void setStream(String key, InputStream stream) {
		// A null key makes Hashtable throw NullPointerException on either branch.
		if (stream == null)
			streams.remove(key);
		else
			streams.put(key, stream);
	}

	public InputStream getStream(String key) {
		return (InputStream) streams.get(key);
	}

	public Iterator getStreamKeys() {
		return streams.keySet().iterator();
	}
}
