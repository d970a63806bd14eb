package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.tag.lib.FontStyleTag;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;

/**
 *  Start Tag <address>: a block in italic, on lines of its own.
 */
public final class addressTag
extends		FontStyleTag
{

public int id()	{ return 2; }

protected int getFontStyle(int cur) {
	// Adds italic to the current style, keeping bold if present.
	return cur | java.awt.Font.ITALIC;
}

public void layoutOn(Layout layout) throws LayoutException {
	// The line is broken before the style is pushed, so the text before the address keeps its
	// font.
	layout.newLine();
	super.layoutOn(layout);
}

/**
 * The last line is ended before the style is popped, so it keeps the italic font.
 */
public void layoutClose(Layout layout) throws LayoutException {
	layout.newLine();
	super.layoutClose(layout);
}

} // class addressTag
