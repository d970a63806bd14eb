/*
 * Image item whose clicks AnchorItem turns into image-relative coordinates, unless validateUsemap
 * has flagged it, which makes AnchorItem.covers ignore hits on it.
 */
package COM.ibm.netdiver.browser.item;

import COM.ibm.netdiver.gui.TextStyle;
import COM.ibm.netdiver.gui.item.ShiftedImageItem;

import java.awt.Image;
import java.awt.Point;
import java.awt.image.ImageObserver;

public class ClickableImageItem extends ShiftedImageItem implements Clickable {
  String stupid_way = "(c) Copyright Sample Works.  1997.  All rights reserved.";
  public ClickableImageItem(Image image, ImageObserver observer,
      TextStyle ts, int nwidth, int nheight, int border) {
    super(image, observer, ts, nwidth, nheight, border);
  }

  // USEMAP
  private boolean usemap  = false;
  public boolean isUsemap() { return usemap; }
  public void validateUsemap() { usemap = true; }
  public Point getCoordinates(Point p) {
	// Offset inside the image content: x=10, hspace 2, border 1, click x=20 gives 20-13=7.
	return new Point(p.x-(x+hspace()+border()), p.y-(y+vspace()+border()));
  }
} // end of ClickableImageItem
