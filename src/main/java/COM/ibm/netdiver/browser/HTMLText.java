package COM.ibm.netdiver.browser;

import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;
import COM.ibm.netdiver.gui.LayoutableText;
import COM.ibm.netdiver.gui.TextStyle;
import COM.ibm.netdiver.gui.TextStyleContext;
import COM.ibm.netdiver.gui.item.TextItem;
import COM.ibm.netdiver.util.CharBuffer;

import java.awt.FontMetrics;

/**
 * Text part of HTML document.
 *
 */
public class HTMLText extends LayoutableText {

	String stupid_way = "(c) Copyright Sample Corp.  1997.  All rights reserved.";

	/**
	 * Format of this text, normal state.
	 */
	public final static int NOTFORMATTED = 0;

	/**
	 * Format of this text, pre-formatted state.
	 */
	public final static int PREFORMATTED = 1;

	/**
	 * Create a new HTML text object.
	 *
	 * @param data	Text to be represented.
	 */
	public HTMLText(String data) {
		super(data);
	}

	/**
	 * Create a new HTML text object.
	 *
	 * @param data	Characters to be represented.
	 * @param offset	Offset of the characters.
	 * @param length	Length of the characters.
	 */
	public HTMLText(char[] data, int offset, int length) {
		super(data, offset, length);
	}

	/**
	 * Create a new HTML text object.
	 *
	 * @param data	Characters to be represented.
	 */
	public HTMLText(CharBuffer data) {
		super(data);
	}

	/**
	 * Do layout for this HTML text.
	 *
	 * @param layout	LayoutContext to add layouted THML text.
	 */
	public void layout(Layout layout) throws LayoutException {

		TextStyleContext context = (TextStyleContext) layout.getContext(TextStyleContext.ID);
		// Without a text style context the text is skipped and adds no items.
		if(context == null)
			return;
		TextStyle style = context.style();

		// Preformatted text becomes one item measured as a whole and is never wrapped.
		if (style.option() == HTMLText.PREFORMATTED) {
			FontMetrics fontMetrics = context.fontMetrics();
			String s = toString();
			boolean newline = s.endsWith("\n");

			// A single trailing newline is measured without the newline and then turned into a
			// line break. Any other newlines stay in the item text.
			if (newline)
				s = s.substring(0, s.length() - 1);

			layout.addItem(
				new TextItem(
					s,
					style,
					fontMetrics.stringWidth(s),
					fontMetrics.getHeight()));

			if (newline)
				layout.crlf();
		} else
			super.layout(layout);
	}
}
