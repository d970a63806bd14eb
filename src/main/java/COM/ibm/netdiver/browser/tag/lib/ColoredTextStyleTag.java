package COM.ibm.netdiver.browser.tag.lib;

import COM.ibm.netdiver.gui.ColoredTextStyle;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;
import COM.ibm.netdiver.gui.TextStyleContext;

import java.awt.Color;

/**
 * A text style element that draws its content in the colour the subclass gives; with no colour
 * the inherited one is kept.
 */
abstract public class ColoredTextStyleTag extends TextStyleTag {

	/**
	 * Returns the colour of the content, or null to keep the inherited one.
	 */
	protected abstract Color getColor();

	/**
	 * The pushed context gets a coloured copy of its style, and style refers to that copy, so
	 * later changes by the subclass land in the colored style.
	 */
	public void layoutOn(Layout layout) throws LayoutException {
		// The colour wraps the style left by the superclass call, so that call must come first.
		super.layoutOn(layout);
		Color color = getColor();
		// With no colour neither style nor the pushed context is touched.
		if (color != null) {
			style = new ColoredTextStyle(style, color);
			((TextStyleContext) layout.getContext(TextStyleContext.ID)).setStyle(style);
		}
	}
}
