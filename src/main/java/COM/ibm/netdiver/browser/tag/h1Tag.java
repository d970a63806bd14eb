package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.HTMLParser;
import COM.ibm.netdiver.browser.tag.lib.FontStyleTag;
import COM.ibm.netdiver.gui.Align;
import COM.ibm.netdiver.gui.Arrangement;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;
import COM.ibm.netdiver.gui.item.HAlignedItemList;

/**
 *  Start Tag <h1>: a level 1 heading, in bold at font size index 6, set off from the
 *  text around it and aligned by its align attribute. The other levels extend it.
 */
public class h1Tag
extends		FontStyleTag
{
private int align;
private Arrangement prev;

public int id()	{ return 26; }

/**
 * The font size index of this heading level.
 */
protected int fontSizeIndex() {
	return 6;
}

protected int getFontStyle(int cur) {
	return cur | java.awt.Font.BOLD;
}

/**
 * Alignment defaults to none, which keeps the current horizontal arrangement unchanged.
 */
public void openContextFor(HTMLParser parser) {
	align = getAlignAttribute((byte) 2, Align.NONE);
}

/**
 * The current line is ended and a blank line put before the heading style is pushed; the
 * previous arrangement is saved here and restored in layoutClose, so the two must stay paired.
 */
public void layoutOn(Layout layout) throws LayoutException {
	layout.newLine();
	layout.crlf();
	super.layoutOn(layout);
	// Set after super.layoutOn so it changes the style that call pushed; subclasses differ only in
	// this index.
	style.setFontSizeIndex(fontSizeIndex());
	// Saved even when align is none, so layoutClose can restore without checking.
	prev = layout.getArrangement("Horizontal");
	if (align != Align.NONE) {
		layout.setArrangement("Horizontal", new HAlignedItemList(align, layout));
	}
}

/**
 * The last line is ended while the heading's alignment and style still hold; a blank line
 * follows in the restored style.
 */
public void layoutClose(Layout layout) throws LayoutException {
	layout.newLine();
	// When no alignment was set, this puts back the same arrangement it found.
	layout.setArrangement("Horizontal", prev);
	super.layoutClose(layout);
	layout.crlf();
}

} // class h1Tag
