/*
 * Centres content by swapping in a centred horizontal arrangement on open and restoring the saved
 * one on close. layoutOn must run before layoutClose, because prev is set only there.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.gui.Align;
import COM.ibm.netdiver.gui.Arrangement;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;
import COM.ibm.netdiver.gui.item.HAlignedItemList;

/**
 * Lays out its content centred between two line breaks.
 */
public final class centerTag extends Tag {
	String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
	
	private Arrangement prev;
	
	public int id() { return 12; }
	
	public void layoutOn(Layout l) throws LayoutException {
		super.layoutOn(l);
		l.newLine();
		prev = l.getArrangement("Horizontal");
		l.setArrangement("Horizontal", new HAlignedItemList(Align.CENTER, l));
	}
	
	public void layoutClose(Layout l) throws LayoutException {
		l.newLine();
		l.setArrangement("Horizontal", prev);
		super.layoutClose(l);
	}
	
}
