package COM.ibm.netdiver.gui.item;

import COM.ibm.netdiver.gui.DrawingContext;
import COM.ibm.netdiver.gui.Item;
import COM.ibm.netdiver.gui.LayoutClient;
import COM.ibm.netdiver.gui.LayoutException;
import COM.ibm.netdiver.gui.TrackerClient;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A group of graphic items that answers to the mouse as one (a link, an image input).
 * Its bounds are the union of the items given to it.
 */
public abstract class TrackerItem extends RectItem implements LayoutClient {
	/**
	 * Holds only GraphicItems. These are Rectangles, which is what the cast in fit() relies on.
	 */
	private Vector items = new Vector();

	public TrackerItem() {
		super();
	}

	/**
	 * Only graphic items join the group.
	 */
	public void addItem(Item item) throws LayoutException {
		// Other items are dropped silently, so they count neither for the bounds nor for hits.
		if (item instanceof GraphicItem) {
			items.addElement(item);
		}
	}

	public Enumeration elements() {
		return items.elements();
	}

	/**
	 * Returns true when the point is on one of the items of the group.
	 */
	public abstract boolean covers(Point p);

	/**
	 * Mouse state: 1 entered, 2 pressed, 3 left, 4 released on it, 5 moved within.
	 */
	public abstract void handle(int state, TrackerClient client);

	/**
	 * The items may have moved since they were added, so the bounds are taken again.
	 */
	private void fit() {
		Rectangle r = null;
		for (Enumeration e = items.elements(); e.hasMoreElements();) {
			Rectangle item = (Rectangle)e.nextElement();
			r = (r == null) ? new Rectangle(item) : r.union(item);
		}
		// With no items the bounds stay as they were.
		if (r != null) {
			setBounds(r);
		}
	}

	/**
	 * An empty rectangle stands for a point, which is tested for containment.
	 */
	public boolean intersects(Rectangle r) {
		fit();
		return super.intersects(r) || contains(r.x, r.y);
	}

	public void draw(DrawingContext c) {
		// Nothing is painted here; drawing only refits the bounds.
		fit();
	}
}
