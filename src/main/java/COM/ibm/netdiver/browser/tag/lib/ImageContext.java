package COM.ibm.netdiver.browser.tag.lib;

import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutContext;

import java.util.Hashtable;

/**
 * Layout context that shares one image holder per image path, so an image used several times in a
 * page is loaded once.
 */

public class ImageContext extends LayoutContext {

	public static final ImageContext ID = new ImageContext();

	private Hashtable holders = new Hashtable();

	public ImageContext() {
		// empty context for ID
	}

	/**
	 * The layout argument is not used.
	 */
	public ImageContext(Layout layout) {
	}

	public ImageHolder getImageHolder(String path) {
		// Keys are paths as written, so "a.gif" and "./a.gif" get separate holders; a null path
		// throws.
		return (ImageHolder)holders.get(path);
	}

	public void putImageHolder(String path, ImageHolder holder) {
		holders.put(path, holder);
	}
}
