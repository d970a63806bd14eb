/*
 * Places one frame of a frameset. At open it reads the source, name, margins, scrolling and resize
 * attributes. During layout it takes the next cell rectangle from the enclosing frame context. A
 * browser window already registered for that rectangle is reused; otherwise a new window and
 * document window are created and registered with the holder. Either way the window is added as a
 * component item at the holder's internal rectangle.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.BrowserContext;
import COM.ibm.netdiver.browser.BrowserHolder;
import COM.ibm.netdiver.browser.HTMLDocumentWindow;
import COM.ibm.netdiver.browser.HTMLParser;
import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.browser.tag.lib.FrameContext;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;
import COM.ibm.netdiver.gui.WebBrowserWindow;
import COM.ibm.netdiver.gui.item.ComponentItem;

import java.awt.Rectangle;

public final class frameTag extends Tag {
	String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
	
	String src;
	String name;
	int marginwidth;
	int marginheight;
	int scrolling;
	boolean resize;

	
	public int id() { return 24; }
	public boolean isClosure() { return false; }
	
	public void openContextFor(HTMLParser p) {
		src = getAttribute((byte) 53);
		name = getAttribute((byte) 38);
		marginwidth = getIntegerAttribute((byte) 34, 20);
		marginheight = getIntegerAttribute((byte) 33, 10);
		scrolling = getScrollAttribute((byte) 49);
		// resize is true only when the noresize attribute is absent.
		resize = (getAttribute((byte) 40) == null);
	}
	
	public synchronized void layoutOn(Layout l) throws LayoutException {
		BrowserContext bc = (BrowserContext)l.getContext(BrowserContext.ID);
		BrowserHolder bh = bc.holder();
		FrameContext fc = (FrameContext)l.getContext(FrameContext.ID);
		if (fc == null) return;
		Rectangle rect = fc.childFrame();
		// Without an enclosing frame context or a remaining cell, the frame adds nothing.
		if (rect == null) return;
		WebBrowserWindow browser = bh.getBrowserByFrame(rect);
		boolean isFirstOpen = false;
		if (browser == null) {
			browser = new WebBrowserWindow(bc.browser());
			HTMLDocumentWindow html = new HTMLDocumentWindow(browser);
			browser.setClient(html);
			browser.setBrowserName(name);
			isFirstOpen = true;
			bh.setHTMLClient(browser, html, rect);
			bh.setFrameAttrs(name, marginwidth, marginheight, scrolling, resize);
		}
		rect = bh.InternalRect(browser, rect);
		l.addItem(new ComponentItem(browser,rect.x,rect.y, rect.width,rect.height));
		// The source is loaded only when the window is first created, so a reused window keeps its
		// page across layouts. reload is used when the parent browser is reloading.
		if (isFirstOpen && src != null) {
			if (bc.browser().isReload()) {
				browser.reload(src);
			}
			else {
				browser.load(src);
			}
		}
	}
	
}
