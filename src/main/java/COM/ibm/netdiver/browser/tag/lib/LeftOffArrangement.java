package COM.ibm.netdiver.browser.tag.lib;

import COM.ibm.netdiver.gui.Arrangement;
import COM.ibm.netdiver.gui.Item;
import COM.ibm.netdiver.gui.Layout;

/**
 * Counts the height of the rows laid out beside a left aligned item and
 * gives the line start back once the item is passed.
 */
public class LeftOffArrangement extends Arrangement {

	public static final String ID = "AlignLeftOff";
	public String id() { return ID; }

	private Item leftedItem;
	private Layout layout;
	private Arrangement prev;
	private int rowHeight;

	public LeftOffArrangement(Item leftedItem, Layout layout) {
		this.leftedItem = leftedItem;
		this.layout = layout;
		// May be null when no left item was open; then nothing is passed on.
		prev = layout.getArrangement(ID);
		rowHeight = 0;
	}

	public void introduce(Object parms) {
	}

	/**
	 * Row heights add up until they reach the item's height; then the line start moves back
	 * over the item and the previous AlignLeftOff, which gets the accumulated height, is restored.
	 */
	public int action(int deltaHeight) {
		rowHeight += deltaHeight;
		// E.g. item height 40 and rows of 15: after the third row the total is 45 and the item is
		// passed.
		if (rowHeight >= leftedItem.height()) {
			// Moves the line start left by the item's width, e.g. from 120 to 20 for a width of
			// 100.
			layout.carriageReturn(layout.x0() - leftedItem.width());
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
