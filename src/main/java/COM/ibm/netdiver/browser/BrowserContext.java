package COM.ibm.netdiver.browser;

import COM.ibm.netdiver.gui.LayoutContext;
import COM.ibm.netdiver.gui.WebBrowserWindow;

import java.awt.Dimension;

/**
 * Layout context that tells the tags of a page which document window and browser window they are
 * laid out in, the size of the visible client area and the holder of the browser's frames.
 */
public class BrowserContext extends LayoutContext {

	/**
	 * Lookup key for the context stack.
	 */
	public static final BrowserContext ID = new BrowserContext();

	/**
	 * All three fields stay null in the ID instance, which serves only as a lookup key.
	 */
	private HTMLDocumentWindow html;
	private Dimension clientSize;
	private BrowserHolder holder;

	public BrowserContext() {
		// empty context for ID
	}

	/**
	 * @param html		the document window being laid out.
	 * @param clientSize	the visible area inside the margins.
	 * @param holder	the holder of the browser windows of this top window.
	 */
	public BrowserContext(HTMLDocumentWindow html, Dimension clientSize, BrowserHolder holder) {
		this.html = html;
		this.clientSize = clientSize;
		this.holder = holder;
	}

	public HTMLDocumentWindow html() {
		return html;
	}

	public WebBrowserWindow browser() {
		// Needs a context built with a window. On ID, html is null and this throws
		// NullPointerException.
		return html.browser();
	}

	public Dimension clientSize() {
		return clientSize;
	}

	public BrowserHolder holder() {
		return holder;
	}
}
