package COM.ibm.netdiver.net.scheme;

import static org.junit.Assert.*;

import COM.ibm.netdiver.app.Session;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.Test;

/**
 * An ftp: directory shown as a listing page whose entries open files (by their type) and
 * folders.
 */
public class FtpTest {
	@Test
	public void directoryListingOpensFilesAndFolders() throws Exception {
		File dir = Files.createTempDirectory("ftp").toFile();
		Session.write(dir, "readme.txt", "hello ftp\n  indented <b>line</b>\n");
		Session.write(dir, "a&b<i>.txt", "markup name\n");
		Session.write(dir, "notes.txt", "some notes\n");
		File sub = new File(dir, "docs");
		sub.mkdir();
		Session.write(sub, "inner.html", "<title>Inner</title>Inner <b>page</b>");
		// Binding port 0 gets a free port from the system; it is closed again so the ftpd process
		// can bind the same number.
		ServerSocket free = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		int port = free.getLocalPort();
		free.close();
		Process ftpd = new ProcessBuilder("/usr/bin/python3", "-m", "pyftpdlib", "-i", "127.0.0.1",
			"-p", String.valueOf(port), "-d", dir.getPath()).redirectErrorStream(true)
			.redirectOutput(new File(dir, "ftpd.log")).start();
		Session s = null;
		try {
			// Retry the connection every 100 ms, up to 101 tries (about 10 s), until ftpd listens;
			// the last failure is rethrown.
			for (int i = 0; ; i++, Thread.sleep(100))
				try {
					new Socket("127.0.0.1", port).close();
					break;
				} catch (java.io.IOException e) {
					if (i == 100)
						throw e;
				}
			String top = "ftp://127.0.0.1:" + port + "/";
			s = new Session(null);
			assertEquals("Complete: " + top, s.load(top));
			assertTrue(s.text(), s.text().contains("readme.txt") && s.text().contains("docs"));

			// A text file is shown as plain text: its markup stays as written.
			s.frame.setStatus("");
			HttpTest.click(s, "readme.txt");
			assertEquals("Complete: " + top + "readme.txt", s.waitStatus("Complete: "));
			assertTrue(s.text(), s.text().contains("hello ftp") && s.text().contains("  indented <b>line</b>"));

			// A name with markup is shown as written, and its link opens it.
			s.load(top);
			s.frame.setStatus("");
			HttpTest.click(s, "a&b<i>.txt");
			assertEquals("Complete: " + top + "a&b<i>.txt", s.waitStatus("Complete: "));
			assertTrue(s.text(), s.text().contains("markup name"));

			s.load(top);
			s.frame.setStatus("");
			HttpTest.click(s, "docs");
			// A folder's URL ends in a slash, so its entries resolve below it.
			assertEquals("Complete: " + top + "docs/", s.waitStatus("Complete: "));
			assertTrue(s.text(), s.text().contains("inner.html"));

			// Back at the top, a file not yet opened opens after a folder was listed.
			s.frame.setStatus("");
			s.diver.backDocument();
			assertEquals("Complete: " + top, s.waitStatus("Complete: "));
			s.frame.setStatus("");
			HttpTest.click(s, "notes.txt");
			assertEquals("Complete: " + top + "notes.txt", s.waitStatus("Complete: "));
			assertTrue(s.text(), s.text().contains("some notes"));

			s.load(top + "docs/");

			// An HTML file is laid out as a page.
			s.frame.setStatus("");
			HttpTest.click(s, "inner.html");
			assertEquals("Complete: " + top + "docs/inner.html", s.waitStatus("Complete: "));
			// Unlike readme.txt, the <b> markup must not show as text, proving the HTML was laid
			// out.
			assertTrue(s.text(), s.text().contains("page") && !s.text().contains("<b>"));
			assertEquals("Inner", s.frame.getTitle());
		} finally {
			if (s != null)
				s.close();
			// ftpd is stopped even when an assertion fails, so no server process is left running.
			ftpd.destroy();
		}
	}
}
