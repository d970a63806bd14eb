/*
 * Double-buffered panel that draws a list of Items placed in logical coordinates, with adjustable
 * margins and a fixed 400 by 600 preferred size. redraw clears the requested area to the
 * background and turns it into a logical rectangle. It then draws only the items that intersect
 * that rectangle, passing itself as the DrawingContext. Setting a new item list disposes of the
 * old one.
 */
package COM.ibm.netdiver.gui;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Enumeration;

public class ItemPane extends DoubleBufferingPanel implements DrawingContext, Margins {
  String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
  static final int MIN_WIDTH = 400;
  static final int MIN_HEIGHT = 600;
  private int topMargin = 10;
  private int bottomMargin = 10;
  private int leftMargin = 20;
  private int rightMargin = 20;
  protected ItemList items = new ItemList();
  int columnWidth;
  int rowHeight;

  public ItemPane() {
    setLayout(null);
    // Scroll steps in pixels, returned by dy() and dx().
    this.rowHeight =  20;
    this.columnWidth = 20;
  }
  
  public synchronized void setItemList(ItemList items) {
    // The old list is emptied. Passing in the list that is already set therefore leaves the pane
    // with no items.
    this.items.dispose();
    this.items = items;
  }

  public Dimension getPreferredSize() {
    return getMinimumSize();
  }

  public Dimension getMinimumSize() {
    return new Dimension(MIN_WIDTH, MIN_HEIGHT);
  }

  public Rectangle redrawBackground(int x, int y, int w, int h) {
    try {
      graphics().setColor(getBackground());
      graphics().fillRect(x, y, w, h);
    }
    catch (NullPointerException ex) {}
    // Only the origin goes through logicalX and logicalY; the width and height are reused
    // unchanged. The rectangle is returned even when graphics() is null and the fill is skipped.
    return new Rectangle(logicalX(x), logicalY(y), w, h);
  }

  public int topMargin() {
    return topMargin;
  }

  public int bottomMargin() {
    return bottomMargin;
  }

  public int leftMargin() {
    return leftMargin;
  }

  public int rightMargin() {
    return rightMargin;
  }

  public void setTopMargin(int size) {
    this.topMargin = size;
  }

  public void setBottomMargin(int size) {
    this.bottomMargin = size;
  }

  public void setLeftMargin(int size) {
    this.leftMargin = size;
  }

  public void setRightMargin(int size) {
    this.rightMargin = size;
  }

  public void setEmptyMargin() {
    topMargin = 0;
    bottomMargin = 0;
    rightMargin = 0;
    leftMargin = 0;
  }

  public void setDefaultMargin() {
    bottomMargin = 10;
    topMargin = 10;
    rightMargin = 20;
    leftMargin = 20;
  }

  public int dx() {
    return columnWidth;
  }

  public int dy() {
    return rowHeight;
  }

  public void updateScrollbar() {}

  /**
   * Synchronized like setItemList, so the list cannot be swapped while it is being drawn.
   */
  public synchronized void redraw(int x, int y, int w, int h) {
    Rectangle rct = redrawBackground(x, y, w, h);
    Item item;
    for (Enumeration e = items.elements(ItemList.ALL, rct); e.hasMoreElements();) {
      item = (Item)e.nextElement();
      item.draw(this);
    }
  }
}
