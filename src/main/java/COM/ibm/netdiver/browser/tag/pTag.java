package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.HTMLParser;
import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.gui.Align;
import COM.ibm.netdiver.gui.Arrangement;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;
import COM.ibm.netdiver.gui.item.HAlignedItemList;

/**
 *  Start Tag <p>
 */
public final class pTag 
extends		Tag
{
	String stupid_way = "(c) Copyright Example Works  1997.  All rights reserved.";
private int align;
private Arrangement prev;

public int id() { return 48; }

public boolean isOptional() {
	return true;
}

/**
 * Alignment defaults to none, which keeps the current horizontal arrangement unchanged.
 */
public void openContextFor(HTMLParser parser) {
	align = getAlignAttribute((byte) 2, Align.NONE);
}

public final void layoutOn(Layout layout) throws LayoutException {
	layout.crlf();
	// The previous arrangement is saved here and restored in layoutClose, so layoutOn must run
	// first.
	prev = layout.getArrangement("Horizontal");
	if (align != Align.NONE) {
		layout.setArrangement("Horizontal", new HAlignedItemList(align, layout));
	}
}

public final void layoutClose(Layout layout) throws LayoutException {
	// Restoring prev even without an alignment is harmless since it is the same arrangement.
	layout.newLine();
	layout.setArrangement("Horizontal", prev);
}

} // class pTag
