/*
 * ItemPane that also hosts AWT components for its ComponentItems. After moveArea scrolls the
 * buffered area, each component item that meets the visible logical rectangle is drawn again, and
 * the rest are peeled off. container() gives the pane itself as the parent for those components.
 */
package COM.ibm.netdiver.gui;

import COM.ibm.netdiver.gui.item.ComponentItem;

import java.awt.Container;
import java.awt.Rectangle;
import java.util.Enumeration;

public class ItemPaneContainer extends ItemPane implements ContainerDrawingContext {
  String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";

  public ItemPaneContainer() {
    super();
    setLayout(null);
  }

  public synchronized void setItemList(ItemList items) {
    // Removes the AWT components of the old items before that list is replaced and disposed.
    removeAll();
    super.setItemList(items);
  }

  public void moveArea(int x, int y, int w, int h, int dx, int dy) {
    super.moveArea(x, y, w, h, dx, dy);
    // Visible region in logical coordinates: the logical point at physical 0,0, extended by the
    // pane's width and height.
    Rectangle rct = new Rectangle(logicalX(0), logicalY(0), width(), height());
    Enumeration components = items.elements(ItemList.COMPONENT);
    ComponentItem componentItem;
    while (components.hasMoreElements()) {
      componentItem = (ComponentItem)components.nextElement();
      if (componentItem.intersects(rct)) {
        componentItem.draw(this);
      }
      else {
        componentItem.peelOff(this);
      }
    }
  }

  public Container container() {
    return this;
  }
}
