package COM.ibm.netdiver.browser.tag.lib;

import COM.ibm.netdiver.browser.HTMLDocument;
import COM.ibm.netdiver.gui.LayoutContext;
import COM.ibm.netdiver.gui.item.RectItem;

import java.awt.Color;
import java.util.Hashtable;

/**
 * Layout context of the links of one document: gives anchors their link, visited and active
 * colours and keeps the named fragments that #name links scroll to.
 */

public class AnchorContext extends LayoutContext {

	/**
	 * ID is only a key for getContext; it has no document or fragments, so its colour and fragment
	 * methods must not be called.
	 */
	public static final AnchorContext ID = new AnchorContext();

	private HTMLDocument document;
	private Hashtable fragments;

	public AnchorContext() {
		// empty context for ID
	}

	public AnchorContext(HTMLDocument document) {
		this.document = document;
		fragments = new Hashtable();
	}

	public HTMLDocument getHTMLDocument() {
		return document;
	}

	/**
	 * The body's link colour, or blue.
	 */
	public Color linkColor() {
		Color c = document.getLinkColor();
		return (c != null) ? c : Color.blue;
	}

	/**
	 * The body's visited link colour, or purple.
	 */
	public Color visitedColor() {
		Color c = document.getVisitedColor();
		// Purple has no Color constant, so it is built from 128, 0, 128.
		return (c != null) ? c : new Color(128, 0, 128);
	}

	/**
	 * The body's active link colour, or red.
	 */
	public Color activeColor() {
		Color c = document.getActiveColor();
		return (c != null) ? c : Color.red;
	}

	/**
	 * A later fragment of the same name replaces the earlier one.
	 */
	public void putFragment(String name, RectItem item) {
		// Hashtable throws NullPointerException for a null name or item.
		fragments.put(name, item);
	}

	/**
	 * Returns null for an unknown name.
	 */
	public RectItem getFragment(String name) {
		return (RectItem)fragments.get(name);
	}
}
