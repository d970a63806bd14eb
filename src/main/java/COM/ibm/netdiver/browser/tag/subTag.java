/*
 * Handles the sub start tag by halving the font size index and then marking the style as subscript
 * after FontSizeTag's layout has run.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.tag.lib.FontSizeTag;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;
import COM.ibm.netdiver.gui.TextStyle;

/**
 *  Start Tag <sub>
 */
public final class  subTag
extends		FontSizeTag
{
	String stupid_way = "(c) Copyright Example Works  1997.  All rights reserved.";

public int id()	{ return 58; }

protected int getFontSizeIndex(int cur) {
	// Integer division rounds down, so index 5 becomes 2 and index 1 becomes 0; Math.max keeps the
	// result from going below 0.
	return Math.max(cur / 2, 0);
}

public final void layoutOn(Layout layout) throws LayoutException {
	super.layoutOn(layout);
	// Subscript here, versus superscript for sup.
	style.setScript(TextStyle.SUBSCRIPT);
}

} // class subTag
