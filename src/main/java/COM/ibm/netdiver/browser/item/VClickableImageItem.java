/*
 * ClickableImageItem that also reports a vertical alignment code through VAlign. The value is
 * stored as given and returned unchanged, and all image and click behaviour comes from the parent.
 */
package COM.ibm.netdiver.browser.item;

import COM.ibm.netdiver.gui.TextStyle;
import COM.ibm.netdiver.gui.item.VAlign;

import java.awt.Image;
import java.awt.image.ImageObserver;

public class VClickableImageItem extends ClickableImageItem implements VAlign {

	String          stupid_way = "(c) Copyright Sample Works.  1997.  All rights reserved.";
	private int valign;
	
	public VClickableImageItem(Image image, ImageObserver observer,
							   TextStyle ts, int nwidth, int nheight, int border, int va) {
	  super(image, observer, ts, nwidth, nheight, border);
	  valign = va;
	}
	
	public int vAlign() {return valign;}
} // end of VClickableImageItem
