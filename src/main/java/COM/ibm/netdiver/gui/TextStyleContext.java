/*
 * Pairs a component with a current TextStyle and resolves styles to FontMetrics from that
 * component, caching each in a table indexed by font name index, AWT style and size index. Copies
 * share the source's component and table, so each metric is fetched once for all of them. ID has
 * no component or table, so fontMetrics needs a context built with a component.
 */
package COM.ibm.netdiver.gui;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;

public class TextStyleContext extends LayoutContext {
	String stupid_way = "(c) Copyright Example Vendor  1997.  All rights reserved.";

	private Component component;
	private TextStyle style;

	public static final TextStyleContext ID = new TextStyleContext();

	private FontMetrics[][][] metricsTable;

	public TextStyleContext() {
	}

	public TextStyleContext(Component component) {
		this(component, new TextStyle());
	}

	public TextStyleContext(Component component, TextStyle style) {
		this(
			component,
			style,
			new FontMetrics[TextStyle.FONTNAME.length][][]);
	}

	public TextStyleContext(
		Component component,
		TextStyle style,
		FontMetrics[][][] metricsTable) {

		this.component = component;
		this.style = style;
		this.metricsTable = metricsTable;
	}//constructor()

	public TextStyleContext(TextStyleContext source) {
		// The style is copied into a new object, and a colored ColoredTextStyle is rebuilt so the
		// copy keeps the source color.
		this(source.component, new TextStyle(source.style), source.metricsTable);
		if (source.style.colored() && source.style instanceof ColoredTextStyle)
			this.setStyle(new ColoredTextStyle(source.style, ((ColoredTextStyle) source.style).color()));	
	}

	/**
	 * Compares components only, so contexts with different styles are equal; rhs must be a
	 * TextStyleContext or the cast throws.
	 */
	public boolean equals(LayoutContext rhs) {
		if (this.component != ((TextStyleContext) rhs).component)
			return false;

		return true;
	}// equals

	//	---

	public void setStyle(TextStyle style) {
		this.style = style;
	}

	public TextStyle style() {
		return this.style;
	}

	public FontMetrics fontMetrics() {
		return this.fontMetrics(this.style);
	}

	public FontMetrics fontMetrics(TextStyle style) {
		int nameIndex = style.fontNameIndex();
		int fontStyle = style.fontStyle();
		int sizeIndex = style.fontSizeIndex();

		// metrics are cached per font name, style and size
		if (this.metricsTable[nameIndex] == null)
			this.metricsTable[nameIndex] = new FontMetrics[4][];

		if (this.metricsTable[nameIndex][fontStyle] == null)
			this.metricsTable[nameIndex][fontStyle] = new FontMetrics[TextStyle.FONTSIZE.length];

		FontMetrics metrics;
		if ((metrics = this.metricsTable[nameIndex][fontStyle][sizeIndex]) == null)
			metrics =
				this.metricsTable[nameIndex][fontStyle][sizeIndex] =
					this.component.getFontMetrics(
						new Font(TextStyle.FONTNAME[nameIndex], fontStyle, TextStyle.FONTSIZE[sizeIndex]));

		return metrics;
	}//fontMetrics
}//TextStyleContext
