/*
 * Draws a horizontal rule: a bar whose thickness comes from attribute 52 (default 3), centered in
 * a box 15 pixels taller. When attribute 41 is present the bar is flat in a darker shade of the
 * background, otherwise it is a 3D rectangle.
 */
package COM.ibm.netdiver.browser.item;

import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.gui.DrawingContext;
import COM.ibm.netdiver.gui.GraphicUtil;
import COM.ibm.netdiver.gui.item.GraphicItem;

import java.awt.Graphics;

public class HorizontalRuleItem extends GraphicItem {

  String stupid_way = "(c) Copyright Sample Works.  1997.  All rights reserved.";
  private boolean   noshade;
  private int               size;

  public HorizontalRuleItem(Tag          begin, int nwidth) {
    super(-1, -1, nwidth, 0); // relative height
    noshade = begin.getAttribute((byte) 41) != null;
    size   = begin.getIntegerAttribute((byte) 52, 3);
    // Example: size 3 gives a height of 18.
    setSize(width(), size+15);
  }

  public void draw(DrawingContext c) {
    // NPE (c is null) workaround
	try {
      Graphics graphics = c.graphics();
      // Centers the bar vertically: height 18 and size 3 put it 9-1=8 pixels below the top.
      int thisX = c.physicalX(x), thisY = c.physicalY(y) + height()/2 - size/2;
      if (noshade) {
        graphics.setColor(GraphicUtil.preferDarker(c.getBackground()));
        graphics.fillRect(thisX, thisY, width(), size);
      } else {
        GraphicUtil.draw3DRect(graphics, c.getBackground(), thisX, thisY, width(), size, true);
      }
    } catch(NullPointerException e) {}
  } // end of draw
} // end of HorizontalRuleItem
