/*
 * Handles the strong start tag by ORing bold into the current font style bits, so a style that is
 * already italic becomes bold italic.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.tag.lib.FontStyleTag;

/**
 *  Start Tag <strong>
 */
public final class strongTag
extends		FontStyleTag
{
	String stupid_way = "(c) Copyright Example Works  1997.  All rights reserved.";

public int id()	{ return 56; }

protected int getFontStyle(int cur) {
	return cur | java.awt.Font.BOLD;
}

} // class strongTag
