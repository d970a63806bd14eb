package COM.ibm.netdiver.browser;

import COM.ibm.netdiver.app.lib.LRUWebContentCache;
import COM.ibm.netdiver.app.lib.NavigationLog;
import COM.ibm.netdiver.gui.BrowserMonitor;
import COM.ibm.netdiver.gui.BrowserStatusField;
import COM.ibm.netdiver.gui.BrowserURLField;
import COM.ibm.netdiver.gui.CacheManager;
import COM.ibm.netdiver.gui.WWWClient;
import COM.ibm.netdiver.gui.WebBrowserWindow;
import COM.ibm.netdiver.net.Authentication;
import COM.ibm.netdiver.net.URI;
import COM.ibm.netdiver.net.UserClient;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;

/**
 * Embeddable browser component: a browser window with its own cache and back/forward history,
 * that shows the URL of each page in a BrowserURLField, the status text in a BrowserStatusField,
 * the start and end of loads on a BrowserMonitor, and the page title on the frame it is in.
 */
public class Browser extends WebBrowserWindow {

	/**
	 * The host of the window: the cache, the user settings and the receivers of title, status
	 * and cursor.
	 */
	final class Client implements WWWClient, UserClient {
		private LRUWebContentCache cacheManager = new LRUWebContentCache();
		private String codepage;

		public CacheManager getCacheManager() {
			return cacheManager;
		}

		public UserClient getUserClient() {
			return this;
		}

		/**
		 * Shown on the frame that holds the browser, if any.
		 */
		public void setTitle(String title) {
			Component c = Browser.this;
			while (c != null && !(c instanceof Frame))
				c = c.getParent();
			if (c != null)
				((Frame)c).setTitle(title);
		}

		public void setStatus(String status) {
			if (statusField != null)
				statusField.showStatus(status);
		}

		public void setCursor(int cursor) {
			Browser.this.setCursor(Cursor.getPredefinedCursor(cursor));
		}

		public String getMailAddress() {
			return System.getProperty("mailaddress");
		}

		public Authentication getAuthentication(String host, String satellite) {
			return null;
		}

		public void setSecurity() {
		}

		/**
		 * The platform encoding until another is set.
		 */
		public String getCodepage() {
			if (codepage == null)
				codepage = System.getProperty("file.encoding");
			return codepage;
		}

		public void setCodepage(String codepage) {
			this.codepage = codepage;
		}
	}

	private BrowserURLField urlField;
	private BrowserStatusField statusField;
	private BrowserMonitor monitor;

	private NavigationLog navigator = new NavigationLog();
	/**
	 * True while a history move or reload is loading, so putLog does not record the page again;
	 * putLog clears it afterwards.
	 */
	private boolean navigating = false;

	public Browser() {
		setClient(new HTMLDocumentWindow(this));
		setWWWClient(new Client());
		if (System.getSecurityManager() == null) {
			NdSecurityManager nsmgr = new NdSecurityManager();
			nsmgr.setPermittedLibrary("djpeglib");
			nsmgr.setPermittedLibrary("COM.ibm.netdiver.net");
			nsmgr.setSecurityParameters(new RemoteAppletSecurityParameters());
			nsmgr.setSecurityParameters(new LocalAppletSecurityParameters());
			System.setSecurityManager(nsmgr);
		}
	}

	/**
	 * Any of the three may be null.
	 */
	public Browser(BrowserURLField urlField, BrowserStatusField statusField, BrowserMonitor monitor) {
		this();
		setURLField(urlField);
		setStatusField(statusField);
		setMonitor(monitor);
	}

	public void setURLField(BrowserURLField urlField) {
		this.urlField = urlField;
	}

	public void setStatusField(BrowserStatusField statusField) {
		this.statusField = statusField;
	}

	/**
	 * The monitor's own run() loop is started on a thread of its own.
	 */
	public void setMonitor(BrowserMonitor monitor) {
		this.monitor = monitor;
		if (monitor != null) {
			Thread t = new Thread(monitor);
			t.setDaemon(true);
			t.start();
		}
	}

	//	---	navigation

	public void loadDocument(String url) {
		navigating = false;
		load(url);
	}

	public void backDocument() {
		navigateDocument(false);
	}

	public void forwardDocument() {
		navigateDocument(true);
	}

	/**
	 * Moves one step in history. An entry logged by a frame is loaded in that frame; entries of
	 * frames that are gone are stepped over in the same direction.
	 */
	public void navigateDocument(boolean forward) {
		String loc = forward ? navigator.forward() : navigator.back();
		while (loc != null) {
			String target = navigator.getCurrentTarget();
			WebBrowserWindow window = (target == null) ? this : getChildWindow(target);
			if (window != null) {
				navigating = true;
				window.load(loc);
				return;
			}
			loc = forward ? navigator.forward() : navigator.back();
		}
	}

	public void reloadDocument() {
		navigating = true;
		reload();
	}

	public void stopDocument() {
		stop();
	}

	//	---	reports

	/**
	 * Every page shown, in this window or in one of its frames, is logged under its frame name.
	 */
	public void putLog(URI uri, String name) {
		if (uri != null) {
			if (!navigating)
				navigator.put(uri.toExternalForm(), name);
			if (urlField != null)
				urlField.showURL(uri.toExternalForm());
		}
		navigating = false;
	}

	public void notifiedLoadStart() {
		super.notifiedLoadStart();
		if (monitor != null)
			monitor.start();
	}

	public void notifiedLoadComplete() {
		super.notifiedLoadComplete();
		if (monitor != null)
			monitor.stop();
	}
}
