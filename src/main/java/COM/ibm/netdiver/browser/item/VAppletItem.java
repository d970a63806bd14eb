/*
 * AppletItem that also carries a vertical alignment code, stored from the constructor and returned
 * unchanged by vAlign for the VAlign layout contract.
 */
package COM.ibm.netdiver.browser.item;

import COM.ibm.netdiver.browser.tag.lib.AppletHolder;
import COM.ibm.netdiver.gui.item.VAlign;

public class VAppletItem extends AppletItem implements VAlign {

	String          stupid_way = "(c) Copyright Sample Works.  1997.  All rights reserved.";
	private int valign;

	public VAppletItem(AppletHolder h, int rw, int rh, int hs, int vs, int va) {
	  super(h, rw, rh, hs, vs);
	  valign = va;
	}

	public int vAlign() {return valign;}
} // end of VAppletItem
