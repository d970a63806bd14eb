/*
 * Embeds a browser window that reports title, status, cursor, the current URL and the start and
 * end of loading to an HTMLViewerStub, and does so only when a stub is set. It keeps its own back
 * and forward history in a NavigationLog: putLog records each loaded URI with its target frame,
 * and the navigating flag stops pages loaded by back, forward or reload from being recorded twice.
 * Before each load or reload it copies the stub's proxy setting into the system properties, unless
 * another security manager was present at construction.
 */
package COM.ibm.netdiver.app;

import COM.ibm.netdiver.app.lib.LRUWebContentCache;
import COM.ibm.netdiver.app.lib.NavigationLog;
import COM.ibm.netdiver.browser.HTMLDocumentWindow;
import COM.ibm.netdiver.browser.LocalAppletSecurityParameters;
import COM.ibm.netdiver.browser.NdSecurityManager;
import COM.ibm.netdiver.browser.RemoteAppletSecurityParameters;
import COM.ibm.netdiver.gui.CacheManager;
import COM.ibm.netdiver.gui.WWWClient;
import COM.ibm.netdiver.gui.WebBrowserWindow;
import COM.ibm.netdiver.net.Authentication;
import COM.ibm.netdiver.net.URI;
import COM.ibm.netdiver.net.UserClient;

public class HTMLViewer
	extends WebBrowserWindow
	implements WWWClient, UserClient {
	String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";

	/**
	 * Used both as the key asked of the stub and as the name of the system property it is written
	 * to.
	 */
	public static final String NETWORK_PROXY = "proxy.http";
	private HTMLViewerStub stub;
	private NavigationLog navigator = new NavigationLog();
	/**
	 * Set before a history step or reload and cleared by putLog, so the page that load produces is
	 * not added to the log again.
	 */
	private boolean navigating = false;
	/**
	 * True when a security manager already existed at construction; in that case setNetworkProxy
	 * writes nothing.
	 */
	private boolean othersecurity = false;
	/**
	 * Chains to the no-argument constructor, so the security setup is done before the stub is
	 * attached.
	 */
	public HTMLViewer(HTMLViewerStub s) {
		this();
		setStub(s);
	}

	public HTMLViewer() {
		setClient(new HTMLDocumentWindow(this));
		setWWWClient(this);
		if (System.getSecurityManager() == null) {
    			NdSecurityManager nsmgr = new NdSecurityManager();
			nsmgr.setPermittedLibrary("djpeglib");
			nsmgr.setPermittedLibrary("net");
			nsmgr.setSecurityParameters(
				new RemoteAppletSecurityParameters());
			nsmgr.setSecurityParameters(
				new LocalAppletSecurityParameters());
			nsmgr.setClient(this);
			System.setSecurityManager(nsmgr);
		} else {
			othersecurity = true;
		}
	}

	public void loadDocument(String url) {
		// Clears the flag so the page is logged as a new entry.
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
	 * Moves one step in history. A logged target frame loads the entry in that child window; if
	 * that frame is not found, it keeps stepping in the same direction for another entry with the
	 * target seen before the move. With no entry left, the log steps back to the entry in use and
	 * the page stays.
	 */
	public void navigateDocument(boolean forward) {
		// The target frame before the move, used to look for another entry belonging to the same
		// frame.
		String before = navigator.getCurrentTarget();
		String loc = (forward) ? navigator.forward() : navigator.back();
		if (loc != null) {
			navigating = true;
			String target = navigator.getCurrentTarget();
			if (target == null) {
				load(loc);
				return;
			} else {
				WebBrowserWindow frame = getChildWindow(target);
				if (frame != null) {
					frame.load(loc);
					return;
				}
			}
			// moved counts each step that returned an entry. If the search runs out, the loop
			// below takes that many steps the other way, so two failed forward steps are undone by
			// two back steps.
			int moved = 1;
			while ((loc = (forward) ? navigator.forward() : navigator.back()) != null) {
				if (target == null) {
					break;
				}
				moved++;
				target = navigator.getCurrentTarget();
				if (before != null && before.equals(target)) {
					WebBrowserWindow frame = getChildWindow(target);
					if (frame != null) {
						frame.load(loc);
						return;
					}
				}
			}
			// If the search stopped on an entry, that entry is loaded in this window.
			if (loc != null) {
				load(loc);
			} else {
				while (moved-- > 0) {
					loc = (forward) ? navigator.back() : navigator.forward();
				}
				// Nothing is loaded, so the flag is cleared here instead of by putLog.
				navigating = false;
			}
		}
	}

	public void reloadDocument() {
		// Marks the reloaded page as already logged; reload bypasses load, so the proxy is set
		// here directly.
		navigating = true;
		setNetworkProxy();
		reload();
	}

	public void stopDocument() {
		super.stop();
	}

	public void setStub(HTMLViewerStub s) {
		stub = s;
	}

	public void notifiedLoadStart() {
		super.notifiedLoadStart();
		if (stub != null) {
			stub.startMonitor();
		}
	}

	public void notifiedLoadComplete() {
		super.notifiedLoadComplete();
		if (stub != null) {
			stub.stopMonitor();
		}
	}

	public void load(String url) {
		setNetworkProxy();
		super.load(url);
	}

	/**
	 * The flag is reset on every call, even when uri is null.
	 */
	public void putLog(URI uri, String target) {
		if (uri != null) {
			if (!navigating) {
				navigator.put(uri.toExternalForm(), target);
			}
			if (stub != null) {
				stub.setURL(uri.toExternalForm());
			}
		}
		navigating = false;

	}

	/**
	 * A value is written only when the stub returns one; a proxy written earlier stays in effect
	 * when the stub later returns null.
	 */
	private void setNetworkProxy() 
	{
		if (stub != null) {
			String s = stub.getNetworkParam(NETWORK_PROXY);
			if (s != null && !othersecurity) {
				System.getProperties().put(NETWORK_PROXY, s);
			}
		}
	}

	LRUWebContentCache cacheManager = new LRUWebContentCache();

	public CacheManager getCacheManager() {
		return cacheManager;
	}

	public UserClient getUserClient() {
		return this;
	}

	public void setTitle(String title) {
		if (stub != null) {
			stub.setTitle(title);
		}
	}

	public void setStatus(String status) {
		if (stub != null) {
			stub.setStatus(status);
		}
	}

	/**
	 * This int overload forwards the cursor code to the stub.
	 */
	public void setCursor(int cursor) {
		if (stub != null) {
			stub.setCursor(cursor);
		}
	}

	public String getMailAddress() {
		// Read straight from the system properties, with no local override.
		return System.getProperty("mailaddress");
	}
		
	public Authentication getAuthentication(String realm, String path) {
		// No credentials are supplied, so this viewer answers no authentication request.
		return null;
	}

	public void setSecurity() {
	}

	public String getCodepage() {
		return null;
	}
	
	public void setCodepage(String codepage) {
	}
}
