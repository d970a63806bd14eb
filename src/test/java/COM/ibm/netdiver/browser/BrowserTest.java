/*
 * Builds a Browser whose URL, status and monitor fields print to System.out, and captures that
 * output in a byte buffer. It then loads a file: page and checks the order of the printed lines,
 * the frame title and the words laid out. System.out is swapped before the browser is made, so
 * every callback line lands in the buffer. It is restored in finally, so a failed assert does not
 * leave later tests writing into the buffer.
 */
package COM.ibm.netdiver.browser;

import static org.junit.Assert.*;

import COM.ibm.netdiver.app.Session;
import COM.ibm.netdiver.gui.BrowserMonitor;
import COM.ibm.netdiver.gui.BrowserStatusField;
import COM.ibm.netdiver.gui.BrowserURLField;
import COM.ibm.netdiver.gui.Items;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The README's Browser example shows the page and reports URL, status and loads.
 */
public class BrowserTest {
	@Test
	public void browserReportsToItsFields() throws Exception {
		File dir = Files.createTempDirectory("browser").toFile();
		String page = Session.write(dir, "page.html", "<title>Embedded</title>Embedded page");
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		Frame f = new Frame();
		try {
			// The README example, as it is written there.
			Browser browser = new Browser(
				new BrowserURLField() {
					public void showURL(String url) { System.out.println("URL " + url); }
				},
				new BrowserStatusField() {
					public void showStatus(String msg) { System.out.println(msg); }
				},
				new BrowserMonitor() {
					public void run() {}
					public void start() { System.out.println("load started"); }
					public void stop() { System.out.println("load stopped"); }
				});
			f.add(browser);
			f.setSize(500, 400);
			f.setVisible(true);
			browser.loadDocument(page);

			// Polls up to 200 times at 50 ms, about 10 s, for the completion line. A timeout does
			// not fail here; the asserts below then show the captured text.
			for (int i = 0; i < 200 && !printed.toString().contains("Complete: " + page); i++)
				Thread.sleep(50);
			// The extra pause lets callbacks that come after the completion message, such as the
			// monitor's stop, reach the buffer before it is read.
			Thread.sleep(300);
			String out = printed.toString();
			assertTrue(out, out.contains("URL " + page + "\n"));
			// lastIndexOf is used for the stop because the monitor may start and stop more than
			// once in a load; the check needs a stop after the first start.
			assertTrue(out, 0 <= out.indexOf("load started") && out.indexOf("load started") < out.lastIndexOf("load stopped"));
			assertTrue(out, 0 <= out.indexOf("Loading") && out.indexOf("Loading") < out.indexOf("Complete: " + page));
			assertEquals("Embedded", f.getTitle());
			// Items.text gives the words in placing order; trim drops the blanks around them.
			assertEquals("Embedded page", Items.text((HTMLDocumentWindow)browser.client()).trim());
		} finally {
			System.setOut(stdout);
			f.dispose();
		}
	}
}
