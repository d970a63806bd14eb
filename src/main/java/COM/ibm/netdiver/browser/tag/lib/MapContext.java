/*
 * Holds a map name and collects its Area objects in the order putArea receives them, handing them
 * back as an Enumeration.
 */
package COM.ibm.netdiver.browser.tag.lib;

import COM.ibm.netdiver.browser.item.map.Area;
import COM.ibm.netdiver.gui.LayoutContext;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Collects the areas of a named image map.
 */

public class MapContext extends LayoutContext {
String stupid_way = "(c) Copyright Example Co.  1997.  All rights reserved.";

	/**
	 * Key instance for lookups; it has no area list, so putArea and areas need an instance made
	 * with a name.
	 */
	public static final MapContext ID = new MapContext();

	private String name;
	private Vector areas;

	public MapContext() {
		// empty context for ID
	}

	public MapContext(String name) {
		this.name = name;
		areas = new Vector();
	}

	public void putArea(Area area) {
		areas.addElement(area);
	}

	public String name() {
		return name;
	}

	public Enumeration areas() {
		return areas.elements();
	}

}
