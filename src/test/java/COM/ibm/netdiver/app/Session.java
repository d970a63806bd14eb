package COM.ibm.netdiver.app;

import COM.ibm.netdiver.browser.HTMLDocumentWindow;
import COM.ibm.netdiver.gui.Canvas3D;
import COM.ibm.netdiver.gui.Items;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Test helper: starts the browser the way Bermuda.main does (a FlatTop frame that launches Diver
 * by class name) and watches its status line.
 */
public class Session {
	public final FlatTop frame;
	public final Diver diver;

	public Session(String url) {
		frame = new FlatTop();
		frame.setSize(600, 700);
		frame.setVisible(true);
		// With a null url, Diver is launched with no arguments.
		frame.launch("COM.ibm.netdiver.app.Diver", url == null ? null : new String[] { url });
		diver = (Diver)find(Diver.class);
	}

	/**
	 * Returns the first direct child of the frame that has the given type, or null; nested
	 * components are not searched.
	 */
	Component find(Class type) {
		Component[] children = frame.getComponents();
		for (int i = 0; i < children.length; i++)
			if (type.isInstance(children[i]))
				return children[i];
		return null;
	}

	public String status() {
		return ((Canvas3D)find(Canvas3D.class)).text();
	}

	/** Waits until the status line starts with prefix; returns the status line. */
	public String waitStatus(String prefix) throws InterruptedException {
		// Polls for up to 300 × 50 ms = 15 s. String.valueOf turns a null status into "null"
		// instead of throwing.
		for (int i = 0; i < 300 && !String.valueOf(status()).startsWith(prefix); i++)
			Thread.sleep(50);
		// This extra pause lets the page settle after the status changes. The status is returned
		// even after a timeout, so callers assert on it.
		Thread.sleep(300);
		return status();
	}

	/** Loads url as if typed into the URL field and waits until it is complete. */
	public String load(String url) throws InterruptedException {
		// Clearing the status keeps an earlier "Complete: " line from ending the wait.
		frame.setStatus("");
		diver.loadDocument(url);
		return waitStatus("Complete: ");
	}

	public HTMLDocumentWindow page() {
		return (HTMLDocumentWindow)diver.client();
	}

	/** The words of the laid-out page in the order they were placed. */
	public String text() {
		return Items.text(page());
	}

	/** Adds the components of the type in the container to found, depth first. */
	public static void collect(Container c, Class type, Vector found) {
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (type.isInstance(children[i]))
				found.addElement(children[i]);
			if (children[i] instanceof Container)
				collect((Container)children[i], type, found);
		}
	}

	public void close() {
		frame.dispose();
	}

	/** Writes a file for a test page and returns its file: URL. */
	public static String write(File dir, String name, String content) throws IOException {
		File f = new File(dir, name);
		FileOutputStream out = new FileOutputStream(f);
		// ISO-8859-1 writes each char of the page as a single byte.
		out.write(content.getBytes("ISO-8859-1"));
		out.close();
		// The URL is "file:" followed by the absolute path; tests build expected status lines the
		// same way.
		return "file:" + f.getAbsolutePath();
	}
}
