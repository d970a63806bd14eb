package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.HTMLLayout;
import COM.ibm.netdiver.browser.HTMLParser;
import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.gui.Align;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;

/**
 * Emits a line break during layout. It passes the clear alignment read at open time when the
 * layout is an HTML layout, and makes a plain break otherwise.
 */
public final class brTag extends Tag {
	String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
	
	/**
	 * Alignment value read from the attribute with code 15; only the HTML layout's break uses it.
	 */
	private int clear;
	
	public int id() { return 10; }
	public boolean isClosure() { return false; }
	
	public void openContextFor(HTMLParser p) {
		// The clear attribute defaults to none when absent.
		clear = getAlignAttribute((byte) 15, Align.NONE);
	}
		
	public void layoutOn(Layout l) throws LayoutException {
		if (l instanceof HTMLLayout) {
			((HTMLLayout)l).crlf(clear);
		}
		else {
			l.crlf();
		}
	}
	
}
