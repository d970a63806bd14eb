/*
 * Its result is the height of the tallest Item introduced; action returns it and clears the row,
 * ignoring its argument and any object that is not an Item.
 */
package COM.ibm.netdiver.gui;

public final class DefaultVerticalArrangement
extends VerticalArrangement {
	
	String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";
	private int rowHeight;
	
	public int action(int param) {
		int r = rowHeight;
		reset();
		return r;
	}
	
	public void reset() {
		rowHeight = 0;
		items.removeAllElements();
	}
	
	public void introduce(Object item) {
		if (item instanceof Item) {
			items.addElement(item);
			rowHeight = Math.max(((Item)item).height(), rowHeight);
		}
	}
	
}
