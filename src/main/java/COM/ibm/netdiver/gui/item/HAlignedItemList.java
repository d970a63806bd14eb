package COM.ibm.netdiver.gui.item;

import COM.ibm.netdiver.gui.Align;
import COM.ibm.netdiver.gui.HorizontalArrangement;
import COM.ibm.netdiver.gui.Item;
import COM.ibm.netdiver.gui.Layout;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The horizontal arrangement that aligns each line to the left, the centre or the right.
 * It keeps the items of the current line and shifts them when the line ends.
 */
public class HAlignedItemList extends HorizontalArrangement {
	private int align;
	private Layout layout;
	private Vector items = new Vector();

	public HAlignedItemList(int align, Layout layout) {
		this.align = align;
		this.layout = layout;
	}

	/**
	 * Shifts the items of the line by the free space at its end (all of it for RIGHT, half for
	 * CENTER). Items outside the line margins are floating items and stay in place.
	 */
	public int action(int param) {
		if (align == Align.RIGHT || align == Align.CENTER) {
			int x0 = layout.x0();
			int xLimit = layout.xLimit();
			Vector line = new Vector();
			int right = x0;
			// Only the items of the current line are collected, and the rightmost edge among them
			// is found.
			for (Enumeration e = items.elements(); e.hasMoreElements();) {
				Item item = (Item)e.nextElement();
				if (item.x() < x0 || item.x() >= xLimit) {
					continue;
				}
				line.addElement(item);
				right = Math.max(right, item.x() + item.width());
			}
			// Example: x0 0, xLimit 400, rightmost edge 300 gives a shift of 100 for RIGHT and 50
			// for CENTER.
			int shift = xLimit - right;
			if (align == Align.CENTER) {
				shift /= 2;
			}
			// A line wider than its space gives a negative shift and is left where it is.
			if (shift > 0) {
				for (Enumeration e = line.elements(); e.hasMoreElements();) {
					((Item)e.nextElement()).addX(shift);
				}
			}
		}
		// Cleared for every alignment, LEFT included, so the next line starts empty.
		reset();
		return param;
	}

	public void reset() {
		items.removeAllElements();
	}

	public void introduce(Object item) {
		// Objects that are not Items are ignored.
		if (item instanceof Item) {
			items.addElement(item);
		}
	}
}
