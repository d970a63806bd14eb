/*
 * Loads pages through a Session and checks what the page shows or what the status line reports.
 * Plain text must come back one item per line with its spacing and markup untouched. A local HTTP
 * server, bound to a free port, gives a normal page, a body of an unhandled type and a 404.
 * Together with a missing file, these three failures must each report "-Failed to load" while the
 * earlier page stays on screen.
 */
package COM.ibm.netdiver.mm;

import static org.junit.Assert.*;

import COM.ibm.netdiver.app.Session;
import COM.ibm.netdiver.gui.Items;
import COM.ibm.netdiver.gui.item.TextItem;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Enumeration;

import org.junit.Test;

/**
 * Text/plain shown preformatted; an unhandled type or a failed load reported in the status
 * line.
 */
public class ContentTest {
	static TextItem item(Session s, String text) {
		for (Enumeration e = Items.of(s.page()).elements(); e.hasMoreElements();) {
			Object item = e.nextElement();
			if (item instanceof TextItem && ((TextItem)item).text().equals(text))
				return (TextItem)item;
		}
		// fail throws, so the return below is there only for the compiler.
		fail("no \"" + text + "\" in " + s.text());
		return null;
	}

	@Test
	public void plainTextKeepsSpacesAndLines() throws Exception {
		File dir = Files.createTempDirectory("plain").toFile();
		// The input mixes a double space, tag text, an LF and a CRLF line end and leading spaces;
		// each line must become its own item with its text unchanged.
		String url = Session.write(dir, "notes.txt", "first  line <i>raw</i>\n   second\r\nlast");
		Session s = new Session(null);
		try {
			assertEquals("Complete: " + url, s.load(url));
			TextItem first = item(s, "first  line <i>raw</i>");
			TextItem second = item(s, "   second");
			TextItem last = item(s, "last");
			// Rising y shows one line per item, and an equal x shows that leading spaces are kept
			// in the text and not turned into indentation.
			assertTrue(first.y < second.y && second.y < last.y);
			assertEquals(first.x, second.x);
		} finally {
			s.close();
		}
	}

	@Test
	public void unhandledTypeAndFailedLoadsInStatusLine() throws Exception {
		// Port 0 lets the system choose a free port, which is read back from getAddress below.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			byte[] body = "<title>Here</title>Page here".getBytes();
			if (ex.getRequestURI().getPath().equals("/thing.bin"))
				ex.getResponseHeaders().set("Content-Type", "application/x-thing");
			else if (ex.getRequestURI().getPath().equals("/gone.html")) {
				// A length of -1 sends the 404 with no body.
				ex.sendResponseHeaders(404, -1);
				ex.close();
				return;
			} else
				ex.getResponseHeaders().set("Content-Type", "text/html");
			ex.sendResponseHeaders(200, body.length);
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		String site = "http://127.0.0.1:" + server.getAddress().getPort();
		// A fresh temporary directory, so this file is never there.
		String missing = "file:" + new File(Files.createTempDirectory("gone").toFile(), "missing.html").getPath();
		Session s = new Session(null);
		try {
			assertEquals("Complete: " + site + "/here.html", s.load(site + "/here.html"));
			String[] failing = { site + "/thing.bin", site + "/gone.html", missing };
			for (int i = 0; i < failing.length; i++) {
				s.diver.loadDocument(failing[i]);
				assertEquals("-Failed to load: " + failing[i], s.waitStatus("-Failed"));
				assertTrue(s.text(), s.text().contains("Page here"));
				// Clears the status so the next waitStatus cannot match the message of the
				// previous failure.
				s.frame.setStatus("");
			}
		} finally {
			s.close();
			server.stop(0);
		}
	}
}
