/*
 * Lays out a caption in bold on its own centred lines, and lays out nothing inside a table
 * context. layoutOn saves the current horizontal arrangement and installs a centred one, so
 * layoutClose must follow it to break the line and put the saved arrangement back. The alignment
 * value is narrowed to top or bottom and exposed through getAlign.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.HTMLParser;
import COM.ibm.netdiver.browser.tag.lib.FontStyleTag;
import COM.ibm.netdiver.browser.tag.lib.TableContext;
import COM.ibm.netdiver.gui.Align;
import COM.ibm.netdiver.gui.Arrangement;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;
import COM.ibm.netdiver.gui.item.HAlignedItemList;

public final class captionTag extends FontStyleTag {
	String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
	
	private int align;
	private Arrangement prev;
	
	public int id() {
		return 11;
	}
	
	protected int getFontStyle(int style) {
		return style | java.awt.Font.BOLD;
	}
	
	public int getAlign() {
		return align;
	}
	
	public void openContextFor(HTMLParser p) {
		align = getAlignAttribute((byte) 2, Align.TOP);
		// only top and bottom are accepted
		switch (align) {
		case Align.TOP:
		case Align.BOTTOM:
			break;
		default:
			align = Align.TOP;
		}
	}
	
	public void layout(Layout l) throws LayoutException {
		// Inside a table context this returns before super.layout, so none of the caption's open
		// or close steps run here.
		if (l.getContext(TableContext.ID) != null) {
			return;
		}
		super.layout(l);
	}
	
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
