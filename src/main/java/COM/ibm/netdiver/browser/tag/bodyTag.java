/*
 * Applies a body element's color attributes to the parsed document when its context opens, and at
 * layout time sets a background image from a path attribute. Image holders are shared per path
 * through the layout's image context. While the image is not yet available, an on-load item is
 * added and one load is launched, so that a later layout pass can find the image and set it.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.BrowserContext;
import COM.ibm.netdiver.browser.HTMLDocument;
import COM.ibm.netdiver.browser.HTMLDocumentWindow;
import COM.ibm.netdiver.browser.HTMLParser;
import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.browser.tag.lib.ImageContext;
import COM.ibm.netdiver.browser.tag.lib.ImageHolder;
import COM.ibm.netdiver.gui.GraphicUtil;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;
import COM.ibm.netdiver.gui.item.OnLoadItem;

import java.awt.Image;

public final class bodyTag extends Tag {
	String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
	
	private ImageHolder imageHolder;
	
	public int id() { return 9; }
	
	public void openContextFor(HTMLParser p) {
		HTMLDocument html = p.getHTMLDocument();
		// Each color is set only when its attribute is present; absent ones leave the document's
		// colors as they were.
		String value = getAttribute((byte) 7);
		if (value != null) {
			html.setBackgroundColor(GraphicUtil.makeColor(value));
		} 
		if ((value = getAttribute((byte) 56)) != null) {
			html.setTextColor(GraphicUtil.makeColor(value));
		}
		if ((value = getAttribute((byte) 32)) != null) {
			html.setLinkColor(GraphicUtil.makeColor(value));
		}
		if ((value = getAttribute((byte) 65)) != null) {
			html.setVisitedColor(GraphicUtil.makeColor(value));
		}
		if ((value = getAttribute((byte) 3)) != null) {
			html.setActiveColor(GraphicUtil.makeColor(value));
		}
	}
	
	public void layoutOn(Layout l) throws LayoutException {
		String path = getAttribute((byte) 6);
		if (path == null) return;
		ImageContext ic = (ImageContext)l.getContext(ImageContext.ID);
		if (ic == null) return;
		Image image;
		BrowserContext bc = (BrowserContext)l.getContext(BrowserContext.ID);
		HTMLDocumentWindow html = bc.html();
		// The holder is resolved once per tag, and a holder that another tag registered for the
		// same path is reused rather than replaced.
		if (imageHolder == null) {
			imageHolder = ic.getImageHolder(path);
			if (imageHolder == null) {
				imageHolder = new ImageHolder(html);
				ic.putImageHolder(path, imageHolder);
			}
		}
		if ((image = imageHolder.image(path)) == null) {
			if (!imageHolder.isFailed()) {
				l.addItem(new OnLoadItem());
				// The loading flag keeps repeated layout passes from launching the same load
				// twice, although each pass still adds an on-load item.
				if (!imageHolder.isLoading()) {
					html.browser().launchForLoad(path, imageHolder);
					imageHolder.setLoading();
				}
			}
		}
		else {
			html.setBackgroundImage(image);
		}
	}
	
}
