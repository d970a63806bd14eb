package COM.ibm.netdiver.browser;

import COM.ibm.netdiver.gui.Align;
import COM.ibm.netdiver.gui.Arrangement;
import COM.ibm.netdiver.gui.Item;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.TextStyleContext;
import COM.ibm.netdiver.gui.VerticalArrangement;
import COM.ibm.netdiver.gui.item.TextItem;
import COM.ibm.netdiver.gui.item.VAlign;

import java.util.Enumeration;

/**
 * The vertical arrangement of an HTML page: at each line break it places the items of the line
 * on a common baseline and gives the height of the line.
 * A line with nothing visible on it is one blank line in the current font.
 */
public class BreakLineArrangement extends VerticalArrangement {
	private Layout layout;

	public BreakLineArrangement(Layout layout) {
		this.layout = layout;
	}

	/**
	 * Text items keep their bottoms on one line, which the "Text" arrangement sets to the
	 * tallest text; they are moved down as a block. Items without a VAlign put their bottom on
	 * that same line; VAlign items sit on the text baseline (bottom), on the line top (TOP) or
	 * with their middle on the baseline (MIDDLE). Returns the line height; param is ignored.
	 * The "Horizontal" arrangement is applied here first, while the margins are still those of
	 * the line: the floats placed and ended later in this line feed change them.
	 */
	public int action(int param) {
		Arrangement horizontal = layout.getArrangement("Horizontal");
		if (horizontal != null) {
			horizontal.apply(param);
		}
		TextStyleContext tsc = (TextStyleContext)layout.getContext(TextStyleContext.ID);
		int textHeight = 0;
		int descent = 0;
		int bottom = 0;
		boolean visible = false;
		Enumeration e;
		for (e = items.elements(); e.hasMoreElements();) {
			Item item = (Item)e.nextElement();
			int h = item.height();
			// Items of zero or negative height take no part: they neither make the line visible
			// nor move.
			if (h <= 0) {
				continue;
			}
			visible = true;
			if (item instanceof TextItem) {
				if (h > textHeight) {
					textHeight = h;
					// The descent of the tallest text sets where the baseline lies. With no text
					// on the line it stays 0, so the baseline is the bottom.
					descent = tsc.fontMetrics(((TextItem)item).style()).getDescent();
				}
			}
		}
		// A line of only zero-height items still counts as one blank line, and its items are
		// dropped unmoved.
		if (!visible) {
			reset();
			return tsc.fontMetrics().getHeight();
		}
		// the line on which text bottoms lie, and the baseline just above it
		bottom = textHeight;
		for (e = items.elements(); e.hasMoreElements();) {
			Item item = (Item)e.nextElement();
			int h = item.height();
			if (h <= 0 || item instanceof TextItem) {
				continue;
			}
			switch (vAlign(item)) {
			case Align.NONE:
				bottom = Math.max(bottom, h);
				break;
			// TOP items do not push the bottom down; they can only raise the line height below.
			case Align.TOP:
				break;
			case Align.MIDDLE:
				// The upper half of a MIDDLE item must fit above the baseline. For h = 21 and
				// descent 4, the bottom is at least 11 + 4 = 15.
				bottom = Math.max(bottom, (h + 1) / 2 + descent);
				break;
			default:
				bottom = Math.max(bottom, h + descent);
			}
		}
		// Example: bottom 30 and descent 4 give baseline 26.
		int baseline = bottom - descent;
		int lineHeight = bottom;
		for (e = items.elements(); e.hasMoreElements();) {
			Item item = (Item)e.nextElement();
			int h = item.height();
			if (h <= 0) {
				continue;
			}
			if (item instanceof TextItem) {
				// All text moves by the same amount, so its bottoms stay on one line. With text 14
				// high and a NONE image 30 high, the text moves down 16.
				item.addY(bottom - textHeight);
				continue;
			}
			switch (vAlign(item)) {
			case Align.NONE:
				item.addY(bottom - h);
				break;
			case Align.TOP:
				// A TOP item stays where it is, but it may be taller than the rest, so the line
				// grows to hold it.
				lineHeight = Math.max(lineHeight, h);
				break;
			case Align.MIDDLE:
				item.addY(baseline - (h + 1) / 2);
				// The lower half of a MIDDLE item may reach below bottom when it is longer than
				// the descent.
				lineHeight = Math.max(lineHeight, baseline - (h + 1) / 2 + h);
				break;
			default:
				item.addY(baseline - h);
			}
		}
		// The next line starts with no items.
		reset();
		return lineHeight;
	}

	/**
	 * NONE for items without a VAlign; CENTER counts as MIDDLE.
	 */
	private int vAlign(Item item) {
		if (!(item instanceof VAlign)) {
			return Align.NONE;
		}
		int align = ((VAlign)item).vAlign();
		switch (align) {
		case Align.TOP:
		case Align.MIDDLE:
			return align;
		case Align.CENTER:
			return Align.MIDDLE;
		}
		return Align.BASELINE;
	}

	public void reset() {
		items.removeAllElements();
	}

	/**
	 * Items that are not Item instances are ignored.
	 */
	public void introduce(Object item) {
		if (item instanceof Item) {
			items.addElement(item);
		}
	}
}
