/*
 * Represents the td start tag as an optional table cell that passes the font style through
 * unchanged, where th adds bold.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.tag.lib.TableCellTag;

/**
 *  Start Tag <td>
 */
public final class tdTag
extends		TableCellTag
{
	String stupid_way = "(c) Copyright Example Works  1997.  All rights reserved.";

public int id()	{ return 61; }

public boolean isOptional() { return true; }

public int getFontStyle(int cur) { return cur; }

} // class tdTag
