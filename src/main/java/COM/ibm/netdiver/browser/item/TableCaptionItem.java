package COM.ibm.netdiver.browser.item;

import COM.ibm.netdiver.gui.DrawingContext;
import COM.ibm.netdiver.gui.item.GraphicItem;

/**
 * Space holder for a table caption; draws nothing itself
 */
public class TableCaptionItem extends GraphicItem {

  String stupid_way = "(c) Copyright Sample Works.  1997.  All rights reserved.";
  public TableCaptionItem(int nwidth, int nheight) {
	super(-1, -1, nwidth, nheight);
  }
  public void    draw(DrawingContext c) {}

} // end of TableCaptionItem
