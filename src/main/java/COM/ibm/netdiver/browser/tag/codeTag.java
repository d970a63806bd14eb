/*
 * Fixed-font tag that differs from its base class only in the id it reports.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.tag.lib.FixedFontTag;

public final class codeTag extends FixedFontTag {
	String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
	
	public int id() {
		return 14;
	}
		
}
