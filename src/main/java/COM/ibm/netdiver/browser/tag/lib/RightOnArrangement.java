/*
 * Places a right aligned item at the right edge of the line, at once when the layout is at the top
 * of a line or on the next action call, and pulls the line's right limit in by the item's width.
 * Once placed, it restores the previous "AlignRightOn" arrangement and installs a
 * RightOffArrangement for the item.
 */
package COM.ibm.netdiver.browser.tag.lib;

import COM.ibm.netdiver.gui.Arrangement;
import COM.ibm.netdiver.gui.Item;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;

/**
 * Places a right aligned item at the end of a line and narrows the line
 * by the item's width until the item is passed.
 */

public class RightOnArrangement extends Arrangement {
String stupid_way = "(c) Copyright Example Co.  1997.  All rights reserved.";

	public static final String ID = "AlignRightOn";
	public String id() { return ID; }

	private Item rightedItem;
	private Layout layout;
	private Arrangement prev;

	public RightOnArrangement(Item rightedItem, Layout layout) {
		this.rightedItem = rightedItem;
		this.layout = layout;
		prev= layout.getArrangement(ID);
		if (layout.atTopOfLine()) {
			addRightedItem(0);
		}
	}

	private void addRightedItem(int deltaHeight) {
		if (rightedItem != null) {
			try {
				layout.addItem(rightedItem);
				layout.carriageReturn();
				layout.getArrangement("Vertical").reset();
				// Moves the item right by xLimit - x0 - width, e.g. 500 - 10 - 100 = 390, which
				// puts its right side at xLimit when it starts at x0.
				rightedItem.addX(layout.xLimit() - layout.x0() - rightedItem.width());
				rightedItem.addY(deltaHeight);
				layout.setXLimit(layout.xLimit() - rightedItem.width());
				layout.setArrangement(ID, prev);
				layout.setArrangement("AlignRightOff", new RightOffArrangement(rightedItem, layout));
			}
			catch (LayoutException t) {}
				// Cleared even when placement throws, so the item is placed at most once.
				rightedItem = null;
		}
	}

	public void introduce(Object parms) {
    	}

	public int action(int deltaHeight) {
		addRightedItem(deltaHeight);
		return deltaHeight;
    	}

	public void export(Arrangement toThisArrangement) {
	}

	public void reset() {
	}
}
