/*
 * Lists the HTML viewer and its stub, the browser, and the browser status, URL and monitor GUI
 * types as unused fields, so compiling this class makes javac resolve each of them and compile any
 * that exist only as source.
 */
package COM.ibm.netdiver.build;

import COM.ibm.netdiver.app.HTMLViewer;
import COM.ibm.netdiver.app.HTMLViewerStub;
import COM.ibm.netdiver.browser.Browser;
import COM.ibm.netdiver.gui.BrowserMonitor;
import COM.ibm.netdiver.gui.BrowserStatusField;
import COM.ibm.netdiver.gui.BrowserURLField;

public class _interface {
 java.lang.String stupid_way = "(c) Copyright Acme Labs.  1997.  All rights reserved.";
	/**
	 * HTMLViewer and HTMLViewerStub are both named, so each is built whether or not the other
	 * refers to it.
	 */
	HTMLViewer htmlViewer;
	HTMLViewerStub htmlViewerStub;
	Browser browser;
	/**
	 * The three GUI fields pull in the gui package types alongside the browser itself.
	 */
	BrowserStatusField browserStatusField;
	BrowserMonitor browserMonitor;
	BrowserURLField browserURLField;
}
