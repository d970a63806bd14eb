/*
 * List bullet sized from the list font: a box two 'M's wide and one line high, holding a mark
 * whose side is the smaller of half an 'M' width and half the line height. The type picks the
 * shape, and locate hangs the item left of x unless the list is compact.
 */
package COM.ibm.netdiver.browser.item;

import COM.ibm.netdiver.browser.tag.lib.ListContext;
import COM.ibm.netdiver.gui.DrawingContext;
import COM.ibm.netdiver.gui.item.GraphicItem;

import java.awt.FontMetrics;
import java.awt.Graphics;

public class PrefixItem extends GraphicItem {

  String          stupid_way = "(c) Copyright Sample Works.  1997.  All rights reserved.";
  private byte                type;
  private int                 thick;   // thickness of circle or square
  private boolean    compact;


  public PrefixItem() {}

  public PrefixItem(byte type, ListContext context) {
    this.type = type;
    FontMetrics fm = context.fontMetrics();
    this.width  = fm.stringWidth("MM");
    this.height = fm.getHeight();
    this.thick  = Math.min(fm.stringWidth("M")/2, this.height/2);
	compact     = context.compact();
  }

  // locate prefix for compact line
  public void locate(int nx, int ny) {
    // A non-compact prefix hangs into the margin: nx=40 with width 20 puts it at 20.
    super.locate(compact ? nx : nx - width, ny);
  }

  public void draw(DrawingContext c) {
	// NPE (c is null) workaround
    try {
		Graphics g = c.graphics();
		g.setColor(c.getForeground());
		int thisX = c.physicalX(x)+(width-thick)/2, 
			thisY = c.physicalY(y)+(height-thick)/2;
		// Codes 12 and 14 give hollow and filled circles, 33 a hollow square, and any other code a
		// filled square.
		switch(type) {
		case 12:    g.drawOval(thisX, thisY, thick, thick); break;
		case 14:    g.fillOval(thisX, thisY, thick, thick); break;
		case 33:    g.drawRect(thisX, thisY, thick, thick); break;
		default:    g.fillRect(thisX, thisY, thick, thick); break;
		}   // end of switch
	} catch(NullPointerException e) {}
  }   // end of draw
} // end of PrefixItem
