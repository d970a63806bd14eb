package COM.ibm.netdiver.browser.tag.lib;

import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;

/**
 * A text style element that changes the font style (plain, bold, italic) of its content; the
 * subclass tells how the inherited style is changed.
 */
abstract public class FontStyleTag extends TextStyleTag {

	/**
	 * Returns the font style for the content, given the inherited one.
	 */
	protected abstract int getFontStyle(int style);

	public void layoutOn(Layout layout) throws LayoutException {
		super.layoutOn(layout);
		// The inherited style is passed in, so a subclass can combine with it rather than replace
		// it.
		style.setFontStyle(getFontStyle(style.fontStyle()));
	}
}
