/*
 * Places a left aligned item at the start of the line, either at once when the layout is at the
 * top of a line or on the next action call, then starts the line after the item's width. Once
 * placed, it gives the "AlignLeftOn" slot back to the arrangement it replaced and installs a
 * LeftOffArrangement for the item.
 */
package COM.ibm.netdiver.browser.tag.lib;

import COM.ibm.netdiver.gui.Arrangement;
import COM.ibm.netdiver.gui.Item;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;

/**
 * Places a left aligned item at the start of a line and narrows the line
 * by the item's width until the item is passed.
 */

public class LeftOnArrangement extends Arrangement {
String stupid_way = "(c) Copyright Example Co.  1997.  All rights reserved.";

	public static final String ID = "AlignLeftOn";
	public String id() { return ID; }

	private Item leftedItem;
	private Layout layout;
	private Arrangement prev;
	
	public LeftOnArrangement(Item leftedItem, Layout layout) {
		this.leftedItem = leftedItem;
		this.layout = layout;
		// Keeps whatever "AlignLeftOn" arrangement was active, so it can be restored after this
		// item is placed.
		prev= layout.getArrangement(ID);
		if (layout.atTopOfLine()) {
			addLeftedItem(0);
		}
	}

	private void addLeftedItem(int deltaHeight) {
		if (leftedItem != null) {
			try {
				Arrangement leftOff = layout.getArrangement("AlignLeftOff");
				if (leftOff != null) {
					leftOff.apply(deltaHeight);
				}
				layout.addItem(leftedItem);
				layout.getArrangement("Vertical").reset();
				leftedItem.addY(deltaHeight);
				layout.carriageReturn(layout.x0() + leftedItem.width());
				layout.setArrangement("AlignLeftOn", prev);
				layout.setArrangement("AlignLeftOff", new LeftOffArrangement(leftedItem, layout));
			}
			catch (LayoutException t) {}
				// Cleared even when placement throws, so the item is placed at most once.
				leftedItem = null;
		}
	}

	public void introduce(Object parms) {
    	}

	public int action(int deltaHeight) {
		addLeftedItem(deltaHeight);
		return deltaHeight;
    	}

	public void export(Arrangement toThisArrangement) {
	}

	public void reset() {
	}
}
