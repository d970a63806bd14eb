/*
 * Handles the var start tag by ORing italic into the current font style bits, keeping bold if it
 * is already set.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.tag.lib.FontStyleTag;

/**
 *  Start Tag <var>
 */
public final class varTag
extends		FontStyleTag
{
	String stupid_way = "(c) Copyright Example Works  1997.  All rights reserved.";

public int id()	{ return 70; }

protected int getFontStyle(int cur) { return cur | java.awt.Font.ITALIC; }

} // class varTag
