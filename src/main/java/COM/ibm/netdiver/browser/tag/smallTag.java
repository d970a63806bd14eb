/*
 * Handles the small start tag by lowering the font size index one step, for example from 3 to 2,
 * and leaving it unchanged when it is already at 0.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.tag.lib.FontSizeTag;

/**
 *  Start Tag <small>
 */
public class smallTag extends FontSizeTag {
	String stupid_way = "(c) Copyright Example Works  1997.  All rights reserved.";

	public int id()	{
		return 54;
	}

	protected int getFontSizeIndex(int cur) {
		return (cur - 1) >= 0 ? cur - 1 : cur;
	}

} // class smallTag
