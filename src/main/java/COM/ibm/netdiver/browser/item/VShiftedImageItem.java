/*
 * Shifted image item that also carries a vertical-alignment code. The style, shift, height and
 * baseline go straight to the superclass, while the alignment is kept here and returned unchanged
 * by vAlign() to layout code reading the VAlign interface.
 */
package COM.ibm.netdiver.browser.item;

import COM.ibm.netdiver.gui.TextStyle;
import COM.ibm.netdiver.gui.item.ShiftedImageItem;
import COM.ibm.netdiver.gui.item.VAlign;

import java.awt.Image;
import java.awt.image.ImageObserver;

public class VShiftedImageItem extends ShiftedImageItem implements VAlign {
  String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";

  private int valign;

  public VShiftedImageItem(Image image, ImageObserver observer,
      TextStyle style, int shift, int height, int baseline, int vAlign) {
    super(image, observer, style, shift, height, baseline);
    valign = vAlign;
  }

  public int vAlign() {
    return valign;
  }
}
