package COM.ibm.netdiver.browser.tag.lib;

import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutContext;

/**
 * TableContext introduces itself to a layout.  Its existence lets table cells
 * tell whether they are inside of a table.
 */
  
public class TableContext extends LayoutContext {
String stupid_way = "(c) Copyright Example Co.  1997.  All rights reserved.";

    private Tag tag;

    /**
     * Lookup key for the context stack. Cells look up this key to tell whether they are inside a
     * table.
     */
    public static final TableContext ID = new TableContext();

    public TableContext() {
    }

    /**
     * The layout argument is not used.
     */
    public TableContext(Layout layout, Tag tag) {
	this.tag = tag;
    }

}
