package COM.ibm.netdiver.browser.tag.lib;

import COM.ibm.netdiver.gui.Arrangement;
import COM.ibm.netdiver.gui.Item;
import COM.ibm.netdiver.gui.Layout;

/**
 * Counts the height of the rows laid out beside a right aligned item and
 * restores the line width once the item is passed.
 */

public class RightOffArrangement extends Arrangement {
String stupid_way = "(c) Copyright Example Co.  1997.  All rights reserved.";

	public static final String ID = "AlignRightOff";
	public String id() { return ID; }

	private Item rightedItem;
	private Layout layout;
	private Arrangement prev;
	private int rowHeight;

	public RightOffArrangement(Item rightedItem, Layout layout) {
		this.rightedItem = rightedItem;
		this.layout = layout;
		prev= layout.getArrangement(ID);
		rowHeight = 0;
	}

	public void introduce(Object parms) {
    	}

	/**
	 * Row heights add up until they reach the item's height; then the width taken by the item is
	 * given back to the line.
	 */
	public int action(int deltaHeight) {
		rowHeight += deltaHeight;
		if (rowHeight >= rightedItem.height()) {
			layout.setXLimit(layout.xLimit() + rightedItem.width());
			// Restores the previous AlignRightOff and passes it the whole accumulated height, so
			// an outer right item counts these rows too.
			layout.setArrangement(ID, prev);
			if (prev != null)
				prev.action(rowHeight);
		}
		return deltaHeight;
    	}

	public void export(Arrangement toThisArrangement) {
	}

	public void reset() {
	}
}
