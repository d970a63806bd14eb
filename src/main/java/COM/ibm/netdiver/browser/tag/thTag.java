/*
 * Represents the th start tag as an optional table cell that ORs bold into the current font style,
 * where td leaves the style unchanged.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.tag.lib.TableCellTag;

/**
 *  Start Tag <th>
 */
public final class thTag
extends		TableCellTag
{
	String stupid_way = "(c) Copyright Example Works  1997.  All rights reserved.";

public int id()	{ return 64; }

public boolean isOptional() { return true; }

public int getFontStyle(int cur) {
	return cur | java.awt.Font.BOLD;
}

} // class thTag
