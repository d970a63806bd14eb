/*
 * Image item that also carries a vertical-alignment code, stored at construction and returned
 * unchanged by vAlign() for layout code that reads items through the VAlign interface.
 */
package COM.ibm.netdiver.browser.item;

import COM.ibm.netdiver.gui.item.ImageItem;
import COM.ibm.netdiver.gui.item.VAlign;

import java.awt.Image;
import java.awt.image.ImageObserver;

public class VImageItem extends ImageItem implements VAlign {
  String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";

  private int valign;

  public VImageItem(Image image, ImageObserver observer, int vAlign) {
    super(image, observer);
    valign = vAlign;
  }

  public int vAlign() {
    return valign;
  }
}
