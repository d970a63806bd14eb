package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;
import COM.ibm.netdiver.gui.TextStyleContext;

/**
 *  Start Tag <blockquote>: a quoted block set off by a line break and indented on both sides.
 */
public final class blockquoteTag
extends		Tag
{
	/**
	 * Its width is measured in the font current at layoutOn, so the indent grows with the text
	 * size.
	 */
	static final String marginString = "MMMM";

private int x0;
private int indent;

public int id()	{ return 8; }

/**
 * A blank line comes before the block. The indent is the width of "MMMM" in the current font,
 * as for lists. The left margin in force on entry is remembered so layoutClose can return to it.
 */
public void layoutOn(Layout layout) throws LayoutException {
	layout.newLine();
	layout.crlf();
	TextStyleContext context = (TextStyleContext)layout.getContext(TextStyleContext.ID);
	indent = context.fontMetrics().stringWidth(marginString);
	// Read after the line break, so this is the left margin the block starts from and returns to.
	x0 = layout.x0();
	layout.carriageReturn(x0 + indent);
	layout.setXLimit(layout.xLimit() - indent);
}

/**
 * The right limit is given back by the indent rather than reset, since floating items may have
 * moved it meanwhile. A blank line follows the block.
 */
public void layoutClose(Layout layout) throws LayoutException {
	layout.newLine();
	// Uses the indent measured in layoutOn rather than measuring again, so a font change inside
	// the block cannot unbalance the limit.
	layout.setXLimit(layout.xLimit() + indent);
	layout.carriageReturn(x0);
	layout.crlf();
}

} // class blockquoteTag
