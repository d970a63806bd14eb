package COM.ibm.netdiver.browser.tag.lib;

import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;

/**
 * A text style element that changes the font size index of its content; the subclass tells
 * the new index, given the inherited one.
 */
abstract public class FontSizeTag extends TextStyleTag {

	/**
	 * Returns the font size index for the content, given the inherited one.
	 */
	protected abstract int getFontSizeIndex(int cur);

	public void layoutOn(Layout layout) throws LayoutException {
		super.layoutOn(layout);
		// The subclass sees the inherited index and its result replaces it, so sizes can build on
		// the outer ones.
		style.setFontSizeIndex(getFontSizeIndex(style.fontSizeIndex()));
	}
}
