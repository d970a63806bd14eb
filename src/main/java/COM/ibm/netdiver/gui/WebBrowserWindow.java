/*
 * Scrolling panel that loads a URI and shows the result in an HTML view or an image pane. A page
 * load resolves the target against the document base, takes a cached document at once, or queues a
 * WebResourceLoader that fetches, caches and calls setContent. Embedded resources go through
 * launchForLoad and ResourceLoader and are counted in numLaunchedLoader; each update takes one off
 * and queues a request to RefreshClark, whose own thread lays out and refreshes the client and
 * shows Complete once the count is zero. Status texts sit on a stack, and nested windows reach the
 * holder and log through their parent.
 */
package COM.ibm.netdiver.gui;

import COM.ibm.netdiver.browser.BrowserHolder;
import COM.ibm.netdiver.browser.HTMLDocument;
import COM.ibm.netdiver.browser.HTMLDocumentWindow;
import COM.ibm.netdiver.gui.item.OnLoadApplet;
import COM.ibm.netdiver.mm.archive.ZipHandler;
import COM.ibm.netdiver.mm.image.ImageData;
import COM.ibm.netdiver.net.AppletLoader;
import COM.ibm.netdiver.net.ContentLoader;
import COM.ibm.netdiver.net.MalformedURIException;
import COM.ibm.netdiver.net.URI;
import COM.ibm.netdiver.net.UserClient;
import COM.ibm.netdiver.util.MessageResourceBundle;
import COM.ibm.netdiver.util.ThreadQueue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.ComponentEvent;
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

public class WebBrowserWindow
	extends ScrollingPanel {
	String stupid_way = "(c) Copyright Example Vendor  1997.  All rights reserved.";

	/**
	 * Page loader run on the loader queue; it reads and fills the document cache under the
	 * canonical form of the target, not the text as typed.
	 */
	final class WebResourceLoader implements Runnable {
		String stupid_way = "(c) Copyright Example Vendor  1997.  All rights reserved.";

		private URI target;
		private WebBrowserWindow browser;

		WebResourceLoader(URI target, WebBrowserWindow browser) {
			this.target = target;
			this.browser = browser;
		}/*WebResourceLoader*/

		//	---

		public void run() {
			Object resource = null;

			ContentLoader cloader = new ContentLoader(browser.userClient(), this.target);

			URI canonical = cloader.getCanonicalURI();
			// A null canonical URI skips both cache and fetch, so the load ends on the failure
			// branch.
			if (canonical != null) {
				// Under a reload this is a ReloadCacheManager whose getCache returns null, so the
				// page is always fetched while putCache still stores it in the shared cache.
				resource = browser.cacheManager().getCache(CacheManager.DOCUMENT_CACHE, canonical.toExternalForm());
				if (resource == null) {
					resource = cloader.getContent();
					// A picture that could not be decoded is a failed load.
					if (resource instanceof ImageData && ((ImageData)resource).status() != ImageData.ST_COMPLETED)
						resource = null;
					if (resource != null)
						browser.cacheManager().putCache(CacheManager.DOCUMENT_CACHE, canonical.toExternalForm(), resource);
				}//if
			}//if

			// The content is shown under the canonical URI, which becomes the window's uri and
			// base fallback.
			if (resource != null)
				browser.setContent(resource, canonical);
			else {
				// The load ends as a finished one does, and its failure stays in the status line.
				browser.notifiedLoadComplete();
				browser.setStatus("-" + rb.getFixedString("S_FAILTOLOAD", "Fail to load: ") + this.target.toExternalForm());
			}
		}//run
	}//WebResourceLoader

	/**
	 * Loader for one embedded resource: an OnLoadApplet recipient gets an AppletLoader with its
	 * code base, class name and the window's zip handler, any other recipient a plain
	 * ContentLoader; neither uses the cache.
	 */
	final class ResourceLoader implements Runnable {
		String stupid_way = "(c) Copyright Example Vendor  1997.  All rights reserved.";

		WebContent client;
		WebBrowserWindow browser;
		URI uri;

		public ResourceLoader(URI location, WebBrowserWindow browser, WebContent client) {
			this.uri = location;
			this.client = client;
			this.browser = browser;
		}//ResourceLoader

		//	--

		public void run() {
			ZipHandler zhandler = browser.getZipHandler();
			ContentLoader cloader;
			if (client instanceof OnLoadApplet) {
				cloader = new AppletLoader(browser.userClient(), ((OnLoadApplet)client).getCodeBase(), uri, zhandler);
				((AppletLoader)cloader).setClassname(((OnLoadApplet)client).getClassname());
			} else
				cloader = new ContentLoader(browser.userClient(), uri);

			// The content, null included, goes to the recipient as fetched; update then counts
			// this loader as finished and queues a refresh.
			client.setContent(cloader.getContent());
			browser.update();
		}//run
	}//ResourceLoader

	/**
	 * Single-consumer queue of refresh requests fed by update; run takes the oldest request, skips
	 * it when the same client is queued again later or it is null, and otherwise lays out and
	 * refreshes that client.
	 */
	final class RefreshClark implements Runnable {
		String stupid_way = "(c) Copyright Example Vendor  1997.  All rights reserved.";

		private Vector clients;
		private WebBrowserWindow browser;

		public RefreshClark(WebBrowserWindow browser) {
			this.clients = new Vector();
			this.browser = browser;
		}//RefreshClark

		//	---

		public synchronized void putRequest(WebContent who) {
			clients.addElement(who);
			notify();
		};//putRequest

		//	---

		public void run() {
			// This thread should be always runnig......
			while(this.clients != null) {
				try {
					WebContent toClient;
					// Only taking a request holds the lock, so putRequest from the event thread
					// never waits for a layout or a refresh that may wait for that thread.
					synchronized (this) {
						// Blocks until putRequest adds a request; the interrupt from terminate
						// surfaces here as InterruptedException and ends the thread.
						if (this.clients.size() == 0)
							// if there is nothing to consume
							wait();
						toClient = (WebContent) clients.elementAt(0);
						this.clients.removeElementAt(0);
					}
					// The start and complete notices fire even for skipped requests, so Complete
					// can still be shown for a window with no client.
					this.browser.notifiedUpdateStart();

					// this prevents this clark from refreshing the rest identical clients, or a
					// window with no client yet.
					if (toClient != null && !this.clients.contains(toClient)) {
						// Layout runs before refresh so the client draws into its new bounds.
						this.browser.doLayout();
						toClient.refresh();
					}//if

					this.browser.notifiedUpdateComplete();
					}//try
				catch (InterruptedException e) {
					// interrupted by terminate()
					return;
				}//catch
			}//while
		}//run
	}//RefreshClark

	/**
	 * Hidden container whose paint, print, validate and layout methods do nothing;
	 * calcPreferredSize parks a component in it so getPreferredSize can run without drawing or
	 * laying out anything.
	 */
	static final class TemporaryPanel extends Panel {
		private WebBrowserWindow owner;
		String stupid_way = "(c) Copyright Example Vendor  1997.  All rights reserved.";

		public void paint(Graphics g) {}		// does nothing
		public void paintAll(Graphics g) {}		// -ditto-
		public void print(Graphics g) {}		// -ditto-
		public void printAll(Graphics g) {}		// -ditto-

		public void update(Graphics g) {}		// -ditto-
		public void paintComponents(Graphics g) {}	// -ditto-
		public void printComponents(Graphics g) {}	// -ditto-

		public void validate() {}			// -ditto-
		public void validateTree() {}		// -ditto-
		public void doLayout() {}			// -ditto-

		TemporaryPanel(WebBrowserWindow owner) {
			super();

			this.owner = owner;
		}//constructor
	}//TemporaryPanel

	/**
	 * Cache manager for reloads: every lookup misses, while stores, capacity, listing and clearing
	 * go to the parent, so reloaded content still refreshes the shared cache.
	 */
	final class ReloadCacheManager implements CacheManager {
		String stupid_way = "(c) Copyright Example Vendor  1997.  All rights reserved.";

		private CacheManager parent;

		public ReloadCacheManager(CacheManager parent) {
			this.parent = parent;
		}//constructor

		public Object getCache(int category, String uri) {
			return null;
		}//getCache

		public void putCache(int category, String uri, Object resource) {
			this.parent.putCache(category, uri, resource);
		}//putCache

		public void setCapacity(int category, int capacity) {
			this.parent.setCapacity(category, capacity);
		}//setCapacity

		public Enumeration elements(int category) {
			return parent.elements(category);
		}//elements

		public void clear(int category) {
			this.parent.clear(category);
		}//clear
	}//ReloadCacheManager

	private WWWClient wwwClient;
	private RefreshClark updator;
	private Thread updatorThread;
	/**
	 * URI of the shown content, set by setContent; null until the first page arrives.
	 */
	protected URI uri;
	/**
	 * Base that relative references are resolved against: the document's own base, else its URI,
	 * or for a child the parent's base at creation.
	 */
	protected URI base;

	/**
	 * Status texts pushed by setStatus; a null status pops back to the previous one.
	 */
	private Stack statusString;

	private TemporaryPanel tempPanel;

	private ThreadQueue loaderThreadQueue;
	/**
	 * Embedded loads not yet counted off by update; Complete is shown only when it is zero.
	 */
	private int numLaunchedLoader;
	private boolean fReload = false;

	private BrowserHolder holder;
	private ZipHandler zhandler;

	private WebBrowserWindow parent;

	private String myname;

	private MessageResourceBundle rb =
		MessageResourceBundle.getResource("COM.ibm.netdiver.gui.res.WebBrowserWindowMessage");
	/**
	 * Set by load, reload or setWWWClient, not by the constructors, so a page load must come
	 * through load or reload.
	 */
	private CacheManager cacheManager;

	Object app;

	/**
	 * A top-level window: it has no parent, so it owns the holder and ends the putLog chain.
	 */
	public WebBrowserWindow(WWWClient client) {
		this();
		this.wwwClient = client;
	}//constructor

	/**
	 * A nested window takes the parent's base and client; holder and putLog go through the parent.
	 */
	public WebBrowserWindow(WebBrowserWindow parent) {
		this();
		this.base = parent.getDocumentBase();
		this.wwwClient = parent.wwwClient();
		this.parent = parent;
	}//constructor 

	/**
	 * Every window starts its own refresh thread at once, at priority 3, below the normal 5; only
	 * terminate ends it.
	 */
	public WebBrowserWindow() {
		this.loaderThreadQueue = new ThreadQueue();

		this.statusString = new Stack();
		this.tempPanel = new TemporaryPanel(this);
		// tempPanel is invisible, and is only used for a lightweight detour.	
		this.tempPanel.setVisible(false);
		this.add(tempPanel);

		this.updator = new RefreshClark(this);
		this.updatorThread =
			new Thread(updator, updator.getClass().getName());
		this.updatorThread.setPriority(3);
		this.updatorThread.start();
	}//WebBrowserWindow

	/**
	 * Nested windows use the root's holder; the root creates its own on first use.
	 */
	public BrowserHolder holder() {
		if (this.parent != null)
			return this.parent.holder();
		else if (this.holder == null)
			this.holder = new BrowserHolder(this);

		return this.holder;
	}//holder

	public void setBrowserName(String s) {
		if (s != null)
			this.myname =s;
		else
			this.myname = "noname";
	}//setBrowserName

	public WebBrowserWindow getChildWindow(String name) {
		return this.holder().getBrowserByName(name, this);
	}//getChildWindow

	/**
	 * Forwarded up the parent chain; at the root this class does nothing with it.
	 */
	public void putLog(URI uri, String name) {
		if (this.parent != null)
			this.parent.putLog(uri, name);
	}//putLog

	//	---

	protected synchronized void setContent(Object resource, URI uri) {
		this.uri = uri;

		// Earlier texts such as Loading are dropped, so a later null status cannot pop back to
		// them.
		this.statusString.removeAllElements();

		WebContent exClient = (WebContent)client();
		WebContent client;
		if (resource instanceof HTMLDocument) {
			client =
				(exClient instanceof HTMLDocumentWindow
					? exClient : new HTMLDocumentWindow(this));

			HTMLDocument document = (HTMLDocument)resource;
			((HTMLDocumentWindow)client).setLinkFragment(uri.getFragment());
			this.base = document.getDocumentBase();
			if (this.base == null)
				this.base = uri;

			holder().setHTMLClient(this, (HTMLDocumentWindow)client, document.isFrameContainer());
			// A frame container never scrolls; a plain page scrolls automatically only in the
			// holder's main browser, other windows keep their setting.
			if (document.isFrameContainer())
				this.setScrolling(Scrolling.NO);
			else if (this == holder().browser())
				this.setScrolling(Scrolling.AUTO);
		} else if (resource instanceof ImageData) {
			client = exClient instanceof ImagePane? exClient : new ImagePane();

			this.wwwClient.setTitle(this.uri.toExternalForm());
		} else {
			client = null;
		}//if

		if (client != null) {
			// The old client is settled before it is swapped out, even when it is reused.
			if (exClient != null)
				exClient.settle();
			this.setClient((ScrollClient)client);
			// A replaced client is discarded, so its worker threads end.
			if (exClient != client && exClient instanceof DoubleBufferingPanel)
				((DoubleBufferingPanel)exClient).terminate();
			client.setContent(resource);
			// update also takes one off a positive loader count, then queues the refresh.
			this.update();
		}//if

		if (this.uri != null)
			putLog(this.uri, myname);
	}//setContent

	//	---

	public void notifiedUpdateStart() {
		// does nothing
	}//notifiedUpdateStart

	public void notifiedUpdateComplete() {
		// Called by the refresh thread after each request; while embedded loads are pending the
		// status is left alone.
		if (this.numLaunchedLoader == 0)
			this.notifiedLoadComplete();
	}//notifiedUpdateComplete

	public void notifiedLoadStart() {
		setStatus(this.rb.getFixedString("S_LOADING", "Loading....."));
	}//notifiedLoadStart

	public void notifiedLoadComplete() {
		// Nothing is shown before the first content sets uri.
		if (this.uri != null)
			setStatus(this.rb.getFixedString("S_COMPLETE", "Complete: ") +
				this.uri.toExternalForm());
	}//notifiedLoadComplete

	//	---

	public URI getDocumentBase() {
		return this.base;
	}//getDocumentBase

	public WWWClient wwwClient() {
		return this.wwwClient;
	}//wwwClient

	public UserClient userClient() {
		return this.wwwClient.getUserClient();
	}//userClient

	public CacheManager cacheManager() {
		return this.cacheManager;
	}//cacheManager

	public ZipHandler getZipHandler() {
		return this.zhandler;
	}//getZipHandler

	public void setZipHandler(ZipHandler zhandler) {
		this.zhandler = zhandler;
	}//setZipHandler

	public void setWWWClient(WWWClient client) {
		this.wwwClient = client;
		this.cacheManager = client.getCacheManager();
	}//setWWWClient

	//	---

	public Dimension calcPreferredSize(Component component) {
		// measured while temporarily placed in the hidden panel
		component.setVisible(false);
		// The component is left hidden after measuring, since setVisible(false) is not undone.
		this.tempPanel.add(component);

		Dimension d = component.getPreferredSize();

		this.tempPanel.remove(component);
		return d;
	}//calcPreferredSize

	//	---

	public void setRelatedApp(Object relate) {
		this.app = relate;
	}//setRelatedApp

	public Object getRelatedApp() {
		return this.app;
	}//getRelatedApp

	//	---

	public void componentResized(ComponentEvent e) {
		// With no loads pending the count goes from 0 to 1 and update takes it back to 0, so the
		// resize refresh still ends with Complete.
		this.numLaunchedLoader = this.numLaunchedLoader > 0 ?this.numLaunchedLoader : 1; 

		this.update();
	}//componentResized

	public void validate() {
		// The HTML view drops its child components and fragment before the layout pass, then is
		// refreshed directly instead of through the queue.
		if (this.client() instanceof HTMLDocumentWindow) {
			((HTMLDocumentWindow)this.client()).removeAll();
			((HTMLDocumentWindow)this.client()).setLinkFragment(null);
		}//if
		super.validate();
		if (this.client() != null)
			((WebContent)this.client()).refresh();
	}//validate

	//	---

	/**
	 * Ends the threads of a window that is discarded: its refresh and scrollbar threads, its
	 * loader queue and the drawing threads of its page.
	 */
	public void terminate() {
		super.terminate();
		this.loaderThreadQueue.terminate();
		// If the thread is busy refreshing, the interrupt flag stays set and its next wait throws
		// at once, ending run.
		this.updatorThread.interrupt();
		if (this.client() instanceof DoubleBufferingPanel)
			((DoubleBufferingPanel)this.client()).terminate();
	}//terminate

	public void stop() {
		// Stops queued loaders and clears the count, so Complete shows for the current page.
		this.loaderThreadQueue.stop();
		this.numLaunchedLoader = 0;
		this.notifiedLoadComplete();
	}//stop

	public void reload(String uri) {
		// Lookups miss for this load and any later one until load installs the normal cache again.
		this.cacheManager = new ReloadCacheManager(this.wwwClient.getCacheManager());
		this.fReload = true;

		this._load(uri);
	}//reload

	public void reload() {
		this.cacheManager = new ReloadCacheManager(this.wwwClient.getCacheManager());
		this.fReload = true;

		if (this.uri != null)
			this._load(this.uri.toExternalForm());
	}//reload

	public void load(String uri) {
		this.cacheManager = this.wwwClient.getCacheManager();
		this.fReload = false;

		this._load(uri);
	}//load

	public boolean isReload() {
		return this.fReload;
	}//isReload

	/**
	 * Stops earlier loads first; a cached page is shown synchronously, otherwise a loader is
	 * queued.
	 */
	private synchronized void _load(String uri) {
		this.stop();
		if (uri == null)
			return;

		Object cached = null;

		URI target;
		try {
			target = new URI(uri);
		} catch (MalformedURIException e) {
			setStatus("-" + e + ": "+uri);
			return;
		}//try	

		// No path: a fragment in an HTML view jumps within it; any other pathless reference does
		// nothing.
		if (target.getAbsPath() == null && target.getPath() == null) {
			// fragment-only reference within the current document
			if (target.getFragment() != null
				&& this.client() instanceof HTMLDocumentWindow) {
				((HTMLDocumentWindow)this.client()).gotoFragment(target.getFragment());
				return;
			}//if
		} else {
			URI composed;
			try {
				composed = URI.getComposed(this.base, target);
			} catch (MalformedURIException e) {
				setStatus("-" + e + ": "+uri);
				return;
			}//try	

			cached = this.cacheManager().getCache(CacheManager.DOCUMENT_CACHE, composed.toExternalForm());
			if (cached != null) {
				setContent(cached, composed);
				return;
			}//if

			setStatus(this.rb.getFixedString("S_LOADING", "Loading....."));

			this.notifiedLoadStart();

			// Page loads are queued with -2, embedded loads with -4.
			this.loaderThreadQueue.push(new WebResourceLoader(composed, this), null, -2);
		}//if
	}//_load

	public void launchForLoad(String uri, WebContent recipient) {
		try {
			// A malformed string is reported in the status and never counted as a loader.
			this.launchForLoad(new URI(uri), recipient);
		} catch (MalformedURIException e) {
			setStatus("-" + e + ": "+uri);
		}//try
	}//launchForLoad

	public void launchForLoad(URI uri, WebContent recipient) {
		try {
			// Composed before counting, so a malformed URI leaves the count untouched.
			URI composed = URI.getComposed(this.base, uri);
			// Counted before the push, as the loader may end at once; update() takes one off
			// the count.
			this.numLaunchedLoader++;
			this.loaderThreadQueue.push(
				new ResourceLoader(composed, this, recipient),
				null,
				-4);
		} catch (MalformedURIException e) {
			setStatus("-" + e + ": "+uri.toExternalForm());
		}//try
	}//launchForLoad

	public void update() {
		if (this.numLaunchedLoader > 0)
			this.numLaunchedLoader--;		

		// The current client, possibly null, is queued; RefreshClark skips null requests.
		this.updator.putRequest((WebContent)this.client());
	}//update

	public void setStatus(String value) {
		// a null value pops the current status and shows the previous one
		String status = value;
		// Example: push "A", push "B", then null pops "B" and shows "A"; another null pops "A"
		// and, with the stack empty, leaves the display unchanged.
		if (value != null)
			this.statusString.push(status);
		else if (! this.statusString.empty()) {
			this.statusString.pop();
			if (! this.statusString.empty())
				status = (String)this.statusString.peek();
		}//if

		if (status != null)
			this.wwwClient.setStatus(status);
	}//setStatus

	public void overrideStatus(String status) {
		// Shown without touching the stack, so a later null pop returns to the stack's text.
		if (status != null)
			this.wwwClient.setStatus(status);
	}//overrideStatus

}//WebBrowserWindow
