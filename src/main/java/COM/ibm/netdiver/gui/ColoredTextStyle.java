/*
 * TextStyle with a colour, marked colored when it is created; toString appends the colour while
 * colored() holds. Colour reads and writes are synchronized.
 */
package COM.ibm.netdiver.gui;

import java.awt.Color;

public class ColoredTextStyle
extends TextStyle {
	
	String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";
	protected Color color;
	
	public ColoredTextStyle(TextStyle base_style, Color color) {
		super(base_style);
		this.color = color;
		setColored(true);
	}
	
	public final synchronized Color color() {
		return color;
	}
	
	public final synchronized void setColor(Color color) {
		this.color = color;
	}
	
	public String toString() {
		if (colored()) {
			return super.toString() + " " + color.toString();
		}
		return super.toString();
	}
}
