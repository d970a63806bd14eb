package COM.ibm.netdiver.browser.item;

import COM.ibm.netdiver.gui.DrawingContext;

import java.awt.Color;

/**
 * Implemented by the text and image wrappers inside AnchorItem so each can be drawn in a color
 * other than its resting anchor color.
 */
public interface AnchorElement {

	String	stupid_way = "(c) Copyright Sample Works.  1997.  All rights reserved.";

	// anchor element item interface
	// this interface is used by AnchorTextItem/AnchorImageItem class
	// and called when draw the element with other context color 
	void draw(DrawingContext c, Color color);

} // end of AnchorElement
