package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.BrowserContext;
import COM.ibm.netdiver.browser.HTMLParser;
import COM.ibm.netdiver.browser.MapGlobalContext;
import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.browser.item.map.MapItem;
import COM.ibm.netdiver.browser.tag.lib.MapContext;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;

/**
 * A client-side image map: collects its areas in a map context and, when closed, adds a map item
 * of its name to the page and registers it, so that the images using the map are attached to it
 * after layout.
 */
public final class mapTag extends Tag {

	private String name;
	private MapContext context;

	public int id() { return 42; }

	public void openContextFor(HTMLParser p) {
		// Attribute code 38 is name; read while parsing, before any layout.
		name = getAttribute((byte) 38);
	}

	public void layoutOn(Layout l) throws LayoutException {
		// A new context at each layout, so areas from an earlier layout are not kept.
		context = new MapContext(name);
		l.pushContext(context);
	}

	/**
	 * A map without a name is dropped.
	 */
	public void layoutClose(Layout l) throws LayoutException {
		// Popped even when the map is dropped below, so pushes and pops stay paired.
		l.popContext(context);
		MapGlobalContext mgc = (MapGlobalContext)l.getContext(MapGlobalContext.ID);
		// Without a map registry the item is not added either.
		if (name == null || mgc == null) return;
		BrowserContext bc = (BrowserContext)l.getContext(BrowserContext.ID);
		MapItem item = new MapItem(bc.browser(), name, context.areas());
		l.addItem(item);
		mgc.putMapItem(item);
	}

}
