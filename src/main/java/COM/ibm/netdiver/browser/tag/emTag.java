/*
 * Font style tag that ORs the italic bit into the style it receives, so any bold bit already set
 * is kept.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.tag.lib.FontStyleTag;

/**
 * Adds italic to the inherited font style.
 */
public final class emTag extends FontStyleTag {
	String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
	
	public int id() {
		return 21;
	}
	
	protected int getFontStyle(int style) {
		return style | java.awt.Font.ITALIC;
	}
	
}
