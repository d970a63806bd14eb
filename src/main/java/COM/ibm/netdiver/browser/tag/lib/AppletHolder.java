package COM.ibm.netdiver.browser.tag.lib;

import COM.ibm.netdiver.browser.ExtendAppletContext;
import COM.ibm.netdiver.browser.GenericAppletStub;
import COM.ibm.netdiver.browser.HTMLDocumentWindow;
import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.gui.AppletExecution;
import COM.ibm.netdiver.gui.WebContent;
import COM.ibm.netdiver.gui.item.OnLoadApplet;
import COM.ibm.netdiver.net.MalformedURIException;
import COM.ibm.netdiver.net.URI;
import COM.ibm.netdiver.util.MessageResourceBundle;

import java.applet.Applet;
import java.applet.AppletContext;
import java.util.Hashtable;

/**
 * Holds the applet of one applet tag across layouts: loads its class through the browser, gives
 * it its stub, and takes it through init, start, stop and destroy. The state is one of the
 * AppletExecution values.
 *
 * @see COM.ibm.netdiver.browser.GenericAppletStub
 * @see COM.ibm.netdiver.browser.item.AppletItem
 */
public class AppletHolder implements OnLoadApplet, WebContent, AppletExecution {

	private static MessageResourceBundle rb =
		MessageResourceBundle.getResource("COM.ibm.netdiver.browser.tag.res.appletMessage");

	private Tag tag;
	private HTMLDocumentWindow html;
	private URI documentBase;
	private URI codeBase;
	private String classname;
	private Hashtable params;
	private String alt;
	private int width;
	private int height;

	private Applet applet;
	private int status = NOT_LOADED;

	/**
	 * @param tag		the applet tag this holder belongs to.
	 * @param html		the window the applet runs in.
	 * @param codeBase	the directory the classes are loaded from.
	 * @param classname	the class file of the applet, relative to the code base.
	 * @param params	parameter values by lower-cased name.
	 * @param alt		text for the status line when the applet fails, or null.
	 */
	public AppletHolder(Tag tag, HTMLDocumentWindow html, URI codeBase, String classname,
						Hashtable params, String alt, int width, int height) {
		this.tag = tag;
		this.html = html;
		// The document base is taken from the browser when the holder is made.
		this.documentBase = html.browser().getDocumentBase();
		this.codeBase = codeBase;
		this.classname = classname;
		this.params = params;
		this.alt = alt;
		this.width = width;
		this.height = height;
	}

	public Tag getTag() {
		return tag;
	}

	public int status() {
		return status;
	}

	public Applet getApplet() {
		return applet;
	}

	public int width() {
		return width;
	}

	public int height() {
		return height;
	}

	public URI getDocumentBase() {
		return documentBase;
	}

	public URI getCodeBase() {
		return codeBase;
	}

	public String getClassname() {
		return classname;
	}

	public String getParameter(String name) {
		// Names are lower-cased to match the keys of params, so parameter names match regardless
		// of case; a null name throws.
		return (String) params.get(name.toLowerCase());
	}

	public AppletContext getAppletContext() {
		return html.getAppletContext();
	}

	/**
	 * Starts loading the class in the browser's loader queue; setContent gets the result.
	 */
	public void load() {
		URI uri;

		try {
			// A malformed class name fails here, before any load is launched.
			uri = URI.getComposed(codeBase, new URI(classname));
		} catch (MalformedURIException e) {
			fail(e.toString());
			return;
		}

		status = LOADING;
		html.browser().setStatus(rb.getFixedString("S_LOADING", "Loading applet: ") + classname);
		html.browser().launchForLoad(uri, this);
	}

	/**
	 * Takes the loaded applet, or marks the holder failed when the class gave none.
	 */
	public void setContent(Object resource) {
		if (resource instanceof Applet) {
			applet = (Applet) resource;
			applet.setStub(new GenericAppletStub(this));
			status = NOT_INITIALIZED;
		} else {
			// Anything not an Applet, null included, marks the holder failed, with the class name
			// as the reason.
			fail(classname);
		}
	}

	/**
	 * Nothing to redraw: the applet draws itself inside the page.
	 */
	public void refresh() {
	}

	public void settle() {
		// Settling tears the applet down through destroy.
		destroy();
	}

	/**
	 * The size an applet asks for takes effect at the window's next layout. That is requested
	 * from a thread of its own, as the applet may be resizing while the window is locked for
	 * drawing.
	 */
	public void appletResize(int width, int height) {
		// An unchanged size asks for no new layout.
		if (width == this.width && height == this.height)
			return;

		this.width = width;
		this.height = height;
		new Thread() {
			public void run() {
				html.browser().update();
			}
		}.start();
	}

	public void init() {
		// Each step acts only from the state before it, NOT_INITIALIZED, then NOT_RUNNING, then
		// RUNNING; a call out of order or repeated does nothing.
		if (status != NOT_INITIALIZED)
			return;

		try {
			applet.init();
			status = NOT_RUNNING;
		} catch (RuntimeException e) {
			fail(e.toString());
		} catch (LinkageError e) {
			fail(e.toString());
		}
	}

	public void start() {
		if (status != NOT_RUNNING)
			return;

		try {
			applet.start();
			status = RUNNING;
		} catch (RuntimeException e) {
			fail(e.toString());
		} catch (LinkageError e) {
			fail(e.toString());
		}
	}

	public void stop() {
		if (status != RUNNING)
			return;

		// The state leaves RUNNING before stop is called; if stop throws, fail sets FAILED
		// instead.
		status = NOT_RUNNING;
		try {
			applet.stop();
		} catch (RuntimeException e) {
			fail(e.toString());
		} catch (LinkageError e) {
			fail(e.toString());
		}
	}

	public void validate() {
		if (applet != null)
			applet.validate();
	}

	/**
	 * Stops and destroys the applet and drops this holder from the window's applet context, so
	 * the next layout of the tag loads the applet afresh.
	 */
	public void destroy() {
		stop();
		// Only an applet that stopped cleanly or was never started is destroyed; a failed or
		// unloaded one skips it.
		if (status == NOT_RUNNING) {
			try {
				// Errors from destroy are ignored; the holder is reset either way.
				applet.destroy();
			} catch (RuntimeException e) {
			} catch (LinkageError e) {
			}
		}
		applet = null;
		status = NOT_LOADED;
		((ExtendAppletContext) html.getAppletContext()).removeAppletHolder(this);
	}

	/*
	 * Marks the applet failed and says so in the status line, with the alt text if any.
	 */
	private void fail(String reason) {
		status = FAILED;
		html.browser().setStatus("-" + rb.getFixedString("S_FAILED", "Applet failed: ") + reason
			+ ((alt != null) ? " (" + alt + ")" : ""));
	}
}
