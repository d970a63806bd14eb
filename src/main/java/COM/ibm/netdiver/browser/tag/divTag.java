/*
 * Puts a division on its own lines and can align its content. The horizontal arrangement is saved
 * in layoutOn and restored in layoutClose even when no alignment replaced it, so the two must run
 * as a pair.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.HTMLParser;
import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.gui.Align;
import COM.ibm.netdiver.gui.Arrangement;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;
import COM.ibm.netdiver.gui.item.HAlignedItemList;

public final class divTag extends Tag {
	String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
	
	private int align;
	private Arrangement prev;
	
	public int id() { return 18; }
	
	public void openContextFor(HTMLParser p) {
		// No alignment keeps the current arrangement.
		align = getAlignAttribute((byte) 2, Align.NONE);
	}
	
	public void layoutOn(Layout l) throws LayoutException {
		super.layoutOn(l);
		l.newLine();
		prev = l.getArrangement("Horizontal");
		// Any other alignment value builds a new aligned item list for this layout.
		if (align != Align.NONE) {
			l.setArrangement("Horizontal", new HAlignedItemList(align, l));
		}
	}
	
	public void layoutClose(Layout l) throws LayoutException {
		l.newLine();
		l.setArrangement("Horizontal", prev);
		super.layoutClose(l);
	}
		
}
