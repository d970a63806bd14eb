package COM.ibm.netdiver.app;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Test;

/**
 * Job 18: the README's HTMLViewer example shows the page and reports to its stub.
 */
public class HTMLViewerTest {
	@Test
	public void viewerReportsToItsStub() throws Exception {
		File dir = Files.createTempDirectory("viewer").toFile();
		String one = Session.write(dir, "one.html", "<title>One</title><a href=two.html>next</a>");
		String two = Session.write(dir, "two.html", "<title>Two</title>second");
		final Vector calls = new Vector();
		// The README example, recording what reaches the stub.
		final Frame f = new Frame();
		HTMLViewer viewer = new HTMLViewer(new HTMLViewerStub() {
			public void setURL(String url) { calls.addElement("URL " + url); }
			public void setCursor(int cursor) {}
			public void setTitle(String title) { f.setTitle(title); }
			public void setStatus(String status) { calls.addElement(status); }
			public void startMonitor() { calls.addElement("start"); }
			public void stopMonitor() { calls.addElement("stop"); }
			public String getNetworkParam(String key) { return null; }
		});
		f.add(viewer);
		f.setSize(500, 400);
		f.setVisible(true);
		try {
			viewer.loadDocument(one);
			waitFor(calls, "Complete: " + one);
			assertEquals("One", f.getTitle());
			assertTrue(calls.toString(), calls.contains("URL " + one));
			assertTrue(calls.toString(), calls.indexOf("start") < calls.lastIndexOf("stop"));

			viewer.loadDocument(two);
			waitFor(calls, "Complete: " + two);
			assertEquals("Two", f.getTitle());
			calls.removeAllElements();
			viewer.backDocument();
			waitFor(calls, "Complete: " + one);
			assertEquals("One", f.getTitle());
			calls.removeAllElements();
			viewer.forwardDocument();
			waitFor(calls, "Complete: " + two);
			calls.removeAllElements();
			viewer.reloadDocument();
			waitFor(calls, "Complete: " + two);
		} finally {
			f.dispose();
		}
	}

	static void waitFor(Vector calls, String status) throws InterruptedException {
		for (int i = 0; i < 200 && !calls.contains(status); i++)
			Thread.sleep(50);
		assertTrue(calls.toString(), calls.contains(status));
	}
}
