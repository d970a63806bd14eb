package COM.ibm.netdiver.app;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Back, Forward, Reload, Refresh and Stop, and pages seen before coming from the cache.
 */
public class NavigationTest {
	@Test
	public void historyReloadCacheAndStop() throws Exception {
		File dir = Files.createTempDirectory("nav").toFile();
		String a = Session.write(dir, "a.html", "<title>A</title>Page alpha");
		String b = Session.write(dir, "b.html", "<title>B</title>Page beta");
		Session s = new Session(a);
		try {
			s.waitStatus("Complete: ");
			assertEquals("Complete: " + b, s.load(b));
			s.diver.implementActions("Back");
			assertEquals("Complete: " + a, s.waitStatus("Complete: " + a));
			assertTrue(s.text(), s.text().contains("alpha"));
			s.diver.implementActions("Forward");
			s.waitStatus("Complete: " + b);
			assertTrue(s.text(), s.text().contains("beta"));

			// A page seen before comes from the cache; Reload fetches it again.
			Session.write(dir, "b.html", "<title>B</title>Page gamma");
			// Loading a and then b again brings b back from the cache, so it still shows "beta"
			// although the file now says "gamma".
			s.load(a);
			s.load(b);
			assertTrue(s.text(), s.text().contains("beta"));
			// The status is cleared first so that waitStatus("Complete: ") cannot match the line
			// left over from the previous load.
			s.frame.setStatus("");
			s.diver.implementActions("Reload");
			s.waitStatus("Complete: ");
			assertTrue(s.text(), s.text().contains("gamma"));

			// Refresh lays the page out again.
			s.frame.setStatus("");
			s.diver.implementActions("Refresh");
			assertEquals("Complete: " + b, s.waitStatus("Complete: "));
			assertTrue(s.text(), s.text().contains("gamma"));

			// Stop ends a running load: the slow page never replaces the current one.
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", ex -> {
				// The 1.5 s delay keeps the load running when Stop is sent 300 ms after it starts.
				try { Thread.sleep(1500); } catch (InterruptedException e) {}
				byte[] body = "<title>Slow</title>Page slow".getBytes();
				ex.getResponseHeaders().set("Content-Type", "text/html");
				ex.sendResponseHeaders(200, body.length);
				OutputStream out = ex.getResponseBody();
				out.write(body);
				out.close();
			});
			server.start();
			try {
				s.diver.loadDocument("http://127.0.0.1:" + server.getAddress().getPort() + "/slow.html");
				Thread.sleep(300);
				s.diver.implementActions("Stop");
				// After Stop, the status line still names the page that was last complete.
				assertEquals("Complete: " + b, s.status());
				// 2.5 s is longer than the server's 1.5 s delay, so a response that was not
				// stopped would have been laid out by now.
				Thread.sleep(2500);
				assertTrue(s.text(), s.text().contains("gamma"));
			} finally {
				server.stop(0);
			}
		} finally {
			s.close();
		}
	}

	/** Back over the entries of a frame that is gone, with no page before them, stays on the page. */
	@Test
	public void backOverGoneFrameStaysPut() throws Exception {
		File dir = Files.createTempDirectory("nav").toFile();
		String b = Session.write(dir, "b.html", "Page beta");
		// This is a frameset whose only frame shows b, so the history entries for b belong to a
		// frame that loading x removes.
		String fs = Session.write(dir, "fs.html", "<frameset rows=\"100%\"><frame name=main src=b.html></frameset>");
		String x = Session.write(dir, "x.html", "<title>X</title>Page X");
		String y = Session.write(dir, "y.html", "<title>Y</title>Page Y");
		Session s = new Session(fs);
		try {
			s.waitStatus("Complete: " + b);
			assertEquals("Complete: " + x, s.load(x));
			s.diver.implementActions("Back");
			// Back has no earlier page to go to, so the test gives it time and then expects X to
			// still be shown.
			Thread.sleep(500);
			assertTrue(s.text(), s.text().contains("Page X"));
			// a link in the page loads like this; Back from its page returns to X
			s.diver.load(y);
			s.waitStatus("Complete: " + y);
			s.diver.implementActions("Back");
			assertEquals("Complete: " + x, s.waitStatus("Complete: " + x));
			assertTrue(s.text(), s.text().contains("Page X"));
		} finally {
			s.close();
		}
	}
}
