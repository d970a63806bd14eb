package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.HTMLParser;
import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.browser.item.HorizontalRuleItem;
import COM.ibm.netdiver.gui.Align;
import COM.ibm.netdiver.gui.Arrangement;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;
import COM.ibm.netdiver.gui.item.HAlignedItemList;

/**
 *  Start Tag <hr>: a horizontal rule on a line of its own; it takes no closing tag.
 *  The rule item reads size and noshade itself.
 */
public final class hrTag
extends		Tag
{
private int align;
private String width;

public int id()	{ return 33; }

public boolean isClosure() { return false; }

/**
 * Alignment defaults to center.
 */
public void openContextFor(HTMLParser parser) {
	align = getAlignAttribute((byte) 2, Align.CENTER);
	width = getAttribute((byte) 67);
}

/**
 * The width is a number of pixels or a percentage of the line, for example "50%"; a missing or
 * unparsable width gives the whole line.
 */
public void layoutOn(Layout layout) throws LayoutException {
	// Ends any text line first; xAvailable is read after this, so a percentage is of a whole line.
	layout.newLine();
	int full = layout.xAvailable();
	int w = full;
	if (width != null) {
		try {
			if (width.endsWith("%")) {
				// Example: with 600 pixels available, "50%" gives 300, the division truncating.
				// "50 %" fails to parse and gives the whole line.
				w = full * Integer.parseInt(width.substring(0, width.lastIndexOf('%')), 10) / 100;
			} else {
				w = Integer.parseInt(width, 10);
			}
		} catch (NumberFormatException e) {}
	}
	// The rule's own arrangement aligns its line and is replaced by the previous one after it.
	Arrangement prev = layout.getArrangement("Horizontal");
	layout.setArrangement("Horizontal", new HAlignedItemList(align, layout));
	layout.addItem(new HorizontalRuleItem(this, w));
	// This newLine closes the rule's line while its own alignment is still in force.
	layout.newLine();
	layout.setArrangement("Horizontal", prev);
}

} // class hrTag
