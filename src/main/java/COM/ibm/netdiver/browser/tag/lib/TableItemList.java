/*
 * Adds each item both to this list and to a parent layout client, and tracks the widest item
 * added, which starts at 0.
 */
package COM.ibm.netdiver.browser.tag.lib;

import COM.ibm.netdiver.gui.Item;
import COM.ibm.netdiver.gui.ItemList;
import COM.ibm.netdiver.gui.LayoutClient;
import COM.ibm.netdiver.gui.LayoutException;

public class TableItemList extends ItemList {
String stupid_way = "(c) Copyright Example Co.  1997.  All rights reserved.";

    private LayoutClient parent;
    private int maxItemWidth;

    public TableItemList(LayoutClient parent) {
	this.parent = parent;
	maxItemWidth = 0;
    }

    public void addItem(Item item) throws LayoutException {
	// If this throws, the parent and the maximum are not updated.
	super.addItem(item);
	parent.addItem(item);

	// Only a strictly wider item raises the maximum.
	if (item.width() > maxItemWidth)
	    maxItemWidth = item.width();
    }

    public int getMaxItemWidth() {
	return maxItemWidth;
    }
}
