/*
 * Paints one string with its style at the item's place. The style's font metrics give the font and
 * the baseline, and the style also gives the colour and any underline or strike line.
 */
package COM.ibm.netdiver.gui.item;

import COM.ibm.netdiver.gui.ColoredTextStyle;
import COM.ibm.netdiver.gui.DrawingContext;
import COM.ibm.netdiver.gui.TextDrawingContext;
import COM.ibm.netdiver.gui.TextStyle;

import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A run of text on one line, drawn in its text style.
 * The font comes from the TextStyleContext of the drawing context.
 */
public class TextItem extends GraphicItem {
	private String text;
	private TextStyle style;

	public TextItem(String text, TextStyle style, int width, int height) {
		super(-1, -1, width, height);
		this.text = text;
		this.style = style;
	}

	public String text() {
		return text;
	}

	public TextStyle style() {
		return style;
	}

	public void setStyle(TextStyle style) {
		this.style = style;
	}

	public void draw(DrawingContext c) {
		try {
			Graphics g = c.graphics();
			FontMetrics fm = ((TextDrawingContext)c).textStyleContext().fontMetrics(style);
			g.setFont(fm.getFont());
			if (style.colored() && style instanceof ColoredTextStyle) {
				g.setColor(((ColoredTextStyle)style).color());
			}
			else {
				g.setColor(c.getForeground());
			}
			int px = c.physicalX(x);
			// y is the top of the item, so the ascent is added to reach the baseline; with y at
			// 100 and an ascent of 12, the text sits on 112.
			int base = c.physicalY(y) + fm.getAscent();
			g.drawString(text, px, base);
			if (style.underline()) {
				g.drawLine(px, base + 1, px + width - 1, base + 1);
			}
			if (style.strike()) {
				// The strike line sits a third of the ascent above the baseline, so an ascent of
				// 12 puts it 4 pixels up.
				int sy = base - fm.getAscent() / 3;
				g.drawLine(px, sy, px + width - 1, sy);
			}
		}
		catch (NullPointerException e) {}
	}

	public String toString() {
		return text;
	}
}
