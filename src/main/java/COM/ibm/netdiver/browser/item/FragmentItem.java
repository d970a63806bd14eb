/*
 * Invisible layout node marking a named fragment. It registers itself in the anchor context under
 * its name at construction and collects child items. On a draw it takes the union of its graphic
 * children as its own bounds, so the fragment gets a position, yet it paints nothing.
 */
package COM.ibm.netdiver.browser.item;

import COM.ibm.netdiver.browser.tag.lib.AnchorContext;
import COM.ibm.netdiver.gui.DrawingContext;
import COM.ibm.netdiver.gui.Item;
import COM.ibm.netdiver.gui.ItemList;
import COM.ibm.netdiver.gui.LayoutClient;
import COM.ibm.netdiver.gui.LayoutException;
import COM.ibm.netdiver.gui.item.GraphicItem;

import java.awt.Rectangle;
import java.util.Enumeration;

public class FragmentItem extends GraphicItem implements LayoutClient {

  String              stupid_way = "(c) Copyright Sample Works.  1997.  All rights reserved.";

  // layout management
  private ItemList     items;      // included items if anchor

  private Rectangle    itemsRect;  

  private AnchorContext context;
  private String            name; // fragment name

  public FragmentItem(AnchorContext c, String n) {
    super();
	items = new ItemList();
	context = c;
	name    = n;
	// regist this fragment item to the table
	context.putFragment(name, this);
  }
  
  public void draw(DrawingContext c) {
	// Cached after the first draw that finds a graphic item; while none exist it stays null and is
	// tried again on each draw.
	if (itemsRect == null) {
      for (Enumeration e = items.elements(ItemList.GRAPHIC); 
        e.hasMoreElements();) {
          // The first element itself seeds the rectangle; union then returns a new Rectangle, so
          // later steps leave that item unchanged.
          if (itemsRect == null) itemsRect = (GraphicItem)e.nextElement();
          else itemsRect = itemsRect.union((GraphicItem)e.nextElement());
	  } // end of for
	}
	if (itemsRect != null) setBounds(itemsRect.x, itemsRect.y, 
										itemsRect.width, itemsRect.height);
	// no draw
  }

  // add Item
  public void addItem(Item i) throws LayoutException {
    items.addItem(i);
  }
} // end of FragmentItem
