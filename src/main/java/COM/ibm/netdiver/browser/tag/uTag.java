/*
 * Handles the u start tag by running TextStyleTag's layout first and then turning on underlining
 * for the style.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.tag.lib.TextStyleTag;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;

/**
 *  Start Tag <u>
 */
public final class uTag
extends		TextStyleTag
{
	String stupid_way = "(c) Copyright Example Works  1997.  All rights reserved.";

public int id()	{ return 68; }

public final void layoutOn(Layout layout) throws LayoutException {
	super.layoutOn(layout);
	style.setUnderline(true);
}

} // class uTag
