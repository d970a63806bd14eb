/*
 * Ordered list of Items, filled by the layout through LayoutClient.addItem, that hands out
 * filtered enumerations. Items can be filtered by kind (all, tracker, graphic or component) and,
 * optionally, by intersection with a rectangle or a point. Each enumeration works lazily, walking
 * the underlying Vector and skipping elements that fail the filter.
 */
package COM.ibm.netdiver.gui;

import COM.ibm.netdiver.gui.item.ComponentItem;
import COM.ibm.netdiver.gui.item.GraphicItem;
import COM.ibm.netdiver.gui.item.TrackerItem;
import COM.ibm.netdiver.util.Vector;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;

public class ItemList implements LayoutClient {
  /**
   * Look-ahead enumeration: hasMoreElements searches for the next match and keeps it in next, and
   * nextElement returns that element before it searches again. A null result from the search marks
   * the end.
   */
  class ItemListEnumeration implements Enumeration {
    String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
    Enumeration enum_;
    int type;
    Object next;
    Rectangle rct;

    ItemListEnumeration(Vector vec, int type, Rectangle rct) {
      enum_ = vec.elements();
      this.type = type;
      this.rct = rct;
    }

    public boolean hasMoreElements() {
      if (next != null) {
        return true;
      }
      if ((next = nextElement()) == null) {
        return false;
      }
      return true;
    }

    public Object nextElement() {
      if (next != null) {
        Object o = next;
        next = null;
        return o;
      }
      Object o = null;
      while (enum_.hasMoreElements()) {
        o = enum_.nextElement();
        // HYBRID, or any other value not listed, matches no case, so every element is skipped and
        // the enumeration is empty.
        switch (type) {
          case ALL:
            // ALL casts every element to Item, so the list must hold only Items; the other cases
            // cast only after an instanceof check.
            if (rct != null && !((Item)o).intersects(rct)) {
              continue;
            }
            return o;
          case TRACKER:
            if (o instanceof TrackerItem && (rct == null || ((TrackerItem)o).intersects(rct))) {
              return o;
            }
            continue;
          case GRAPHIC:
            if (!(o instanceof GraphicItem) || (rct != null && !((GraphicItem)o).intersects(rct))) {
              continue;
            }
            return o;
          case COMPONENT:
            if (!(o instanceof ComponentItem) || (rct != null && !((ComponentItem)o).intersects(rct))) {
              continue;
            }
            return o;
        }
      }
      return null;
    }
  }

  String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
  public final static int ALL = 0;
  public final static int GRAPHIC = 1;
  public final static int COMPONENT = 2;
  public final static int HYBRID = 3;
  public final static int TRACKER = 4;
  /**
   * Items in the order they were added; the field is public, so other code can change it directly.
   */
  public Vector list = new Vector();

  public void addItem(Item item) throws LayoutException {
    list.addElement(item);
  }

  public void dispose() {
    // ItemPane calls this on its old list when a new one is set.
    list.removeAllElements();
  }

  public Enumeration elements(int type, Rectangle rct) {
    return new ItemListEnumeration(list, type, rct);
  }

  public Enumeration elements(int type, Point pt) {
    // new Rectangle(pt) is a zero-size rectangle at the point, so whether a point hits an item
    // depends on how that item's intersects handles an empty rectangle.
    return new ItemListEnumeration(list, type, new Rectangle(pt));
  }

  public Enumeration elements(int type) {
    return new ItemListEnumeration(list, type, null);
  }

  public Enumeration elements() {
    return new ItemListEnumeration(list, ALL, null);
  }
}
