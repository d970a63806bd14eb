package COM.ibm.netdiver.app;

import static org.junit.Assert.*;

import COM.ibm.netdiver.gui.Items;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The README's HTMLViewer example shows the page and its stub hears of it; back, forward
 * and reload step through the viewer's own history.
 */
public class HTMLViewerTest {
	@Test
	public void viewerReportsToItsStub() throws Exception {
		File dir = Files.createTempDirectory("viewer").toFile();
		String one = Session.write(dir, "one.html", "<title>One</title>first");
		String two = Session.write(dir, "two.html", "<title>Two</title>second");
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The stub prints to System.out, which is captured here and restored in finally.
		System.setOut(new PrintStream(printed, true));
		Frame f = new Frame();
		try {
			// The README example, as it is written there.
			HTMLViewer viewer = new HTMLViewer(new HTMLViewerStub() {
				public void setURL(String url) { System.out.println("URL " + url); }
				public void setCursor(int cursor) {}
				public void setTitle(String title) { System.out.println("Title " + title); }
				public void setStatus(String status) { System.out.println(status); }
				public void startMonitor() { System.out.println("load started"); }
				public void stopMonitor() { System.out.println("load stopped"); }
				public String getNetworkParam(String key) { return null; }
			});
			f.add(viewer);
			f.setSize(500, 400);
			f.setVisible(true);
			viewer.loadDocument(one);

			String out = waitFor(printed, "Complete: " + one);
			assertTrue(out, out.contains("Title One\n"));
			assertTrue(out, out.contains("URL " + one + "\n"));
			// The monitor starts before its last stop.
			assertTrue(out, out.indexOf("load started") < out.lastIndexOf("load stopped"));
			// The title is not part of the page text.
			assertEquals("first", Items.text((COM.ibm.netdiver.browser.HTMLDocumentWindow)viewer.client()).trim());

			viewer.loadDocument(two);
			waitFor(printed, "Complete: " + two);
			viewer.backDocument();
			assertTrue(waitFor(printed, "Complete: " + one).contains("Title One\n"));
			viewer.forwardDocument();
			assertTrue(waitFor(printed, "Complete: " + two).contains("Title Two\n"));
			viewer.reloadDocument();
			// not the "Complete: " of the stop that starts the reload, but the one after the page
			waitFor(printed, "URL " + two + "\nComplete: " + two);

			// a failed load ends too, its failure left in the status line
			String missing = "file:" + new File(dir, "missing.html").getAbsolutePath();
			viewer.loadDocument(missing);
			// A failed load's status begins with '-'.
			out = waitFor(printed, "-Failed to load: " + missing);
			assertTrue(out, out.indexOf("load started") < out.lastIndexOf("load stopped"));
			// The failure must be the last status printed, not replaced by a later one.
			assertTrue(out, out.endsWith("-Failed to load: " + missing + "\n"));
		} finally {
			f.dispose();
			System.setOut(stdout);
		}
	}

	/** Back over the entries of a frame that is gone, with no page before them, stays on the page. */
	@Test
	public void backOverGoneFrameStaysPut() throws Exception {
		File dir = Files.createTempDirectory("viewer").toFile();
		String b = Session.write(dir, "b.html", "Page beta");
		String fs = Session.write(dir, "fs.html", "<frameset rows=\"100%\"><frame name=main src=b.html></frameset>");
		String x = Session.write(dir, "x.html", "<title>X</title>Page X");
		String y = Session.write(dir, "y.html", "<title>Y</title>Page Y");
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// This stub prints to its own stream, leaving System.out untouched.
		final PrintStream out = new PrintStream(printed, true);
		Frame f = new Frame();
		try {
			HTMLViewer viewer = new HTMLViewer(new HTMLViewerStub() {
				public void setURL(String url) {}
				public void setCursor(int cursor) {}
				public void setTitle(String title) {}
				public void setStatus(String status) { out.println(status); }
				public void startMonitor() {}
				public void stopMonitor() {}
				public String getNetworkParam(String key) { return null; }
			});
			f.add(viewer);
			f.setSize(500, 400);
			f.setVisible(true);
			viewer.loadDocument(fs);
			waitFor(printed, "Complete: " + b);
			Thread.sleep(300);
			viewer.loadDocument(x);
			waitFor(printed, "Complete: " + x);
			viewer.backDocument();
			Thread.sleep(500);
			// a link in the page loads like this; back from its page returns to X
			viewer.load(y);
			waitFor(printed, "Complete: " + y);
			viewer.backDocument();
			waitFor(printed, "Complete: " + x);
		} finally {
			f.dispose();
		}
	}

	/** Waits until the status line is printed; returns what was printed since the last call. */
	static String waitFor(ByteArrayOutputStream printed, String status) throws InterruptedException {
		// Waits at most 200 × 50 ms = 10 s. The newline keeps a status from matching a longer one
		// it is a prefix of.
		for (int i = 0; i < 200 && !printed.toString().contains(status + "\n"); i++)
			Thread.sleep(50);
		String out = printed.toString();
		// Reset, so the next wait only sees what is printed from here on.
		printed.reset();
		assertTrue(out, out.contains(status + "\n"));
		return out;
	}
}
