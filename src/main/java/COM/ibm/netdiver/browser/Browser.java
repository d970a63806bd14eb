package COM.ibm.netdiver.browser;

import COM.ibm.netdiver.app.HTMLViewer;
import COM.ibm.netdiver.app.HTMLViewerStub;
import COM.ibm.netdiver.gui.BrowserMonitor;
import COM.ibm.netdiver.gui.BrowserStatusField;
import COM.ibm.netdiver.gui.BrowserURLField;

import java.awt.Component;
import java.awt.Frame;

/**
 * Embeddable browser component: an HTMLViewer that shows the URL of each page in a
 * BrowserURLField, the status text in a BrowserStatusField, the start and end of loads on a
 * BrowserMonitor, and the page title on the frame it is in. Any of the three may be null.
 */
public class Browser extends HTMLViewer {

	public Browser(final BrowserURLField urlField, final BrowserStatusField statusField,
			final BrowserMonitor monitor) {
		setStub(new HTMLViewerStub() {
			public void setURL(String url) {
				if (urlField != null)
					urlField.showURL(url);
			}

			// Cursor changes are ignored.
			public void setCursor(int cursor) {
			}

			public void setTitle(String title) {
				// Walks up the AWT parents to the enclosing Frame. Outside any frame the title is
				// dropped.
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

			public void startMonitor() {
				if (monitor != null)
					monitor.start();
			}

			public void stopMonitor() {
				if (monitor != null)
					monitor.stop();
			}

			// No network parameters are offered, so every key gives null.
			public String getNetworkParam(String key) {
				return null;
			}
		});
		// The monitor's own run() loop goes on a thread of its own.
		if (monitor != null) {
			Thread t = new Thread(monitor);
			// A daemon thread does not keep the VM alive once the other threads end.
			t.setDaemon(true);
			t.start();
		}
	}
}
