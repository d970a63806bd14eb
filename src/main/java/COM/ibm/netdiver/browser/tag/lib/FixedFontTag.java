package COM.ibm.netdiver.browser.tag.lib;

import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;
import COM.ibm.netdiver.gui.TextStyle;

/**
 * A text style element that sets its content in the fixed-width font.
 */
abstract public class FixedFontTag extends TextStyleTag {

	public void layoutOn(Layout layout) throws LayoutException {
		super.layoutOn(layout);
		// Only the font name changes; size and style stay as inherited.
		style.setFontNameIndex(TextStyle.FIXED_FONT_NAME_INDEX);
	}
}
