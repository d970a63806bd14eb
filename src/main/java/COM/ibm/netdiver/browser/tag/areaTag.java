package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.HTMLParser;
import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.browser.item.map.Area;
import COM.ibm.netdiver.browser.tag.lib.MapContext;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;

/**
 * An area of a client-side image map, with no closing tag; it is given to the enclosing map.
 */
public final class areaTag extends Tag {

	private int shape;
	private String coords;
	private String href;
	private String target;

	public int id() { return 4; }
	public boolean isClosure() { return false; }

	/**
	 * The shape defaults to rect; nohref leaves the area without a link.
	 */
	public void openContextFor(HTMLParser p) {
		switch (getInternedAttribute((byte) 51, (byte) 29)) {
			case 11:	// circ
			case 12:	// circle
				shape = Area.CIRCLE;
				break;
			case 13:	// default
				shape = Area.DEFAULT;
				break;
			case 25:	// poly
			case 26:	// polygon
				shape = Area.POLY;
				break;
			// A missing shape attribute or any value not listed above also gives rect.
			default:	// rect, rectangle
				shape = Area.RECT;
				break;
		}
		coords = getAttribute((byte) 23);
		// When the attribute checked first here is present, the area gets no link even if it has
		// an href.
		href = (getAttribute((byte) 39) == null) ? getAttribute((byte) 27) : null;
		target = getAttribute((byte) 55);
	}

	/**
	 * Outside a map the area is ignored.
	 */
	public void layoutOn(Layout l) throws LayoutException {
		MapContext mc = (MapContext)l.getContext(MapContext.ID);
		if (mc == null) return;
		// A new Area is built on every layout pass of this tag.
		mc.putArea(new Area(shape, coords, href, target));
	}

}
