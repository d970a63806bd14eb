package COM.ibm.netdiver.browser.item.map;

import COM.ibm.netdiver.browser.item.Clickable;
import COM.ibm.netdiver.gui.TrackerClient;
import COM.ibm.netdiver.gui.WebBrowserWindow;
import COM.ibm.netdiver.gui.item.GraphicItem;
import COM.ibm.netdiver.gui.item.TrackerItem;
import COM.ibm.netdiver.net.MalformedURIException;
import COM.ibm.netdiver.net.URI;

import java.awt.Point;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A named client-side image map. The images that use the map are added to it after layout (see
 * MapGlobalContext); the pointer over one of its areas shows the area's link in the status line,
 * and a click there loads it.
 */
public class MapItem extends TrackerItem {

	private WebBrowserWindow browser;	// browser this map's page is shown in
	private String name;
	private Vector areas = new Vector();
	private Area area;			// the area under the pointer, or null

	public MapItem(WebBrowserWindow browser, String name, Enumeration areas) {
		this.browser = browser;
		this.name = name;
		while (areas.hasMoreElements())
			this.areas.addElement(areas.nextElement());
	}

	public String name() {
		return name;
	}

	/**
	 * The first area, in document order, that contains the point decides; the map covers the point
	 * only when that area has a link.
	 */
	public boolean covers(Point p) {
		for (Enumeration e = elements(); e.hasMoreElements();) {
			GraphicItem item = (GraphicItem)e.nextElement();
			// Each clickable image under the point is tried in turn. getCoordinates turns the
			// point into that image's coordinates for the areas.
			if (item instanceof Clickable && item.contains(p.x, p.y)) {
				Point q = ((Clickable)item).getCoordinates(p);
				for (Enumeration a = areas.elements(); a.hasMoreElements();) {
					Area each = (Area)a.nextElement();
					if (each.contains(q)) {
						// A nohref area ends the search: the areas after it are not tried, and the
						// map does not cover the point.
						area = (each.href() != null) ? each : null;
						return area != null;
					}
				}
			}
		}
		// Clearing area means a later click outside the areas loads nothing.
		area = null;
		return false;
	}

	/**
	 * States as for AnchorItem: 1 enter, 3 leave, 4 click, 5 move within.
	 */
	public synchronized void handle(int state, TrackerClient c) {
		// handle reads the area found by the last covers call.
		switch (state) {
		case 1:
			if (area != null)
				browser.setStatus(area.href());
			break;
		case 3:
			browser.setStatus(null);
			break;
		case 4:
			if (area == null)
				break;
			String href = area.href();
			WebBrowserWindow targetBrowser = null;
			if (area.target() != null)
				targetBrowser = browser.holder().getBrowserByName(area.target(), browser);
			// With no target, or a target that names no window or this one, the link loads here
			// relative to this page.
			if (targetBrowser == null || targetBrowser == browser) {
				browser.load(href);
			}
			else {
				// Resolved here, as the other window has a base of its own.
				try {
					// A malformed link is loaded as written.
					href = URI.getComposed(browser.getDocumentBase(), new URI(href)).toExternalForm();
				} catch (MalformedURIException e) {
				}
				targetBrowser.load(href);
			}
			break;
		case 5:
			if (area != null)
				browser.overrideStatus(area.href());
			break;
		}
	}
}
