/*
 * Handles the pre start tag: on open it puts the parser into preformatted mode and reads an
 * optional width, and on close it takes the parser out of that mode. During layout it starts a new
 * line, applies FixedFontTag's layout, marks the style preformatted and turns off wrapping, then
 * may shrink the font to fit the width; layoutClose undoes these steps in reverse order.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.HTMLParser;
import COM.ibm.netdiver.browser.HTMLText;
import COM.ibm.netdiver.browser.tag.lib.FixedFontTag;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;
import COM.ibm.netdiver.gui.TextStyle;
import COM.ibm.netdiver.gui.TextStyleContext;

import java.awt.FontMetrics;

/**
 *  Start Tag <pre>
 */
public final class preTag 
extends		FixedFontTag
{
	String stupid_way = "(c) Copyright Example Works  1997.  All rights reserved.";
private int width;

public int id()	{ return 50; }

public void openContextFor(HTMLParser parser) {
	parser.setPreformatted(true);

	// The default -1 means no width, and the width > 0 test in layoutOn then skips the font
	// fitting.
	width = getIntegerAttribute((byte) 67, -1);
}

public void closeContextFor(HTMLParser parser) {
	parser.setPreformatted(false);
}

public void layoutOn(Layout layout) throws LayoutException {
	layout.newLine();
	super.layoutOn(layout);
	style.setOption(HTMLText.PREFORMATTED);
	layout.setNowrap(true);
	if (width > 0) {
		TextStyleContext context = (TextStyleContext)layout.getContext(TextStyleContext.ID);
		// Without a text style context the font is left as set, but preformatting and nowrap are
		// already in effect.
		if (context == null)
			return;
		// A line of width spaces is the sample text measured in each font size below.
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < width; i++) {
			buf.append(' ');
		}
		// shrink the font until a line of the requested width fits
		for (int i = TextStyle.FONTSIZE.length-1; i >= 0; i--) {
			// Sizes are tried from the highest index down, stopping at the first where the line
			// fits in xAvailable; if none fits, the loop ends with index 0 left set.
			style.setFontSizeIndex(i);
			FontMetrics metrics = context.fontMetrics(style);
			int length = metrics.stringWidth(buf.toString());
			if (length <= layout.xAvailable()) {
				return;
			}
		}
	}
}

public void layoutClose(Layout layout) throws LayoutException {
	layout.setNowrap(false);
	style.setOption(0);
	super.layoutClose(layout);
	layout.newLine();
}

} // class preTag
