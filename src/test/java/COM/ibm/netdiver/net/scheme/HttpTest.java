/*
 * Tests page loading over HTTP against local HttpServer instances bound to free ports. server()
 * starts a handler and reply() writes each response. click() follows a link by sending mouse
 * events to the page, and dialog() with answer() find and operate the authentication dialog. One
 * test serves a page with a relative image and link, a redirect, a redirect loop and a proxy. The
 * other answers 401 until the right Basic credentials arrive.
 */
package COM.ibm.netdiver.net.scheme;

import static org.junit.Assert.*;

import COM.ibm.netdiver.app.AuthenticateDialog;
import COM.ibm.netdiver.app.Session;
import COM.ibm.netdiver.gui.Items;
import COM.ibm.netdiver.gui.item.ImageItem;
import COM.ibm.netdiver.gui.item.TextItem;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Enumeration;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * Jobs 7 and 8: pages, their relative links and images over http, redirections, the proxy.http
 * setting, and Basic authentication through the Authenticate dialog.
 */
public class HttpTest {
	/**
	 * Content-Type must be set before sendResponseHeaders, since headers are fixed once sent; the
	 * exact length lets closing the body finish the exchange.
	 */
	static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	/**
	 * Port 0 lets the system choose a free port, which callers read back through
	 * getAddress().getPort(); the single "/" context routes every path to the handler.
	 */
	static HttpServer server(com.sun.net.httpserver.HttpHandler handler) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", handler);
		server.start();
		return server;
	}

	/** Clicks the link word on the page through the page's own mouse listener. */
	public static void click(Session s, String word) {
		// The first TextItem whose trimmed text equals word is taken, so spaces laid out around a
		// word do not stop the match.
		for (Enumeration e = Items.of(s.page()).elements(); e.hasMoreElements();) {
			Object item = e.nextElement();
			if (item instanceof TextItem && ((TextItem)item).text().trim().equals(word)) {
				TextItem t = (TextItem)item;
				// Aims at the item's centre, e.g. x 10 and width 40 give 30.
				int x = t.x + t.width / 2, y = t.y + t.height / 2;
				// Press and release at the same point are dispatched straight to the page, so its
				// own listener sees a complete click.
				s.page().dispatchEvent(new MouseEvent(s.page(), MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false));
				s.page().dispatchEvent(new MouseEvent(s.page(), MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false));
				return;
			}
		}
		// Reached only when no item matched; the page text goes into the message.
		fail("no link " + word + " in " + s.text());
	}

	@Test
	public void pageLinkAndImageOverHttpAndThroughProxy() throws Exception {
		// A real 7 by 5 GIF lets the test check that the ImageItem takes its size from the served
		// image.
		BufferedImage picture = new BufferedImage(7, 5, BufferedImage.TYPE_BYTE_INDEXED);
		ByteArrayOutputStream gif = new ByteArrayOutputStream();
		ImageIO.write(picture, "gif", gif);
		// Records each path the site server receives; a Vector is synchronized, and the handler
		// runs on the server's threads.
		Vector requests = new Vector();
		HttpServer server = server(ex -> {
			String path = ex.getRequestURI().getPath();
			requests.addElement(path);
			// Any .gif path gets the image, so the relative pic.gif must arrive resolved against
			// /docs/a/.
			if (path.endsWith(".gif"))
				reply(ex, 200, "image/gif", gif.toByteArray());
			else if (path.equals("/docs/a/page.html"))
				reply(ex, 200, "text/html", ("<title>Web page</title>Served page "
					+ "<img src=\"pic.gif\"> <a href=\"../b/next.html\">onward</a>").getBytes());
			else if (path.equals("/moved") || path.equals("/loop")) {
				// /loop redirects to itself, so following it never ends; /moved leads to the same
				// page the link reaches.
				ex.getResponseHeaders().set("Location", path.equals("/loop") ? "/loop" : "/docs/b/next.html");
				reply(ex, 302, "text/html", "Moved".getBytes());
			} else
				reply(ex, 200, "text/html", ("Next page at " + path).getBytes());
		});
		Vector proxied = new Vector();
		HttpServer proxy = server(ex -> {
			proxied.addElement(ex.getRequestURI().toString());
			reply(ex, 200, "text/html", "Proxy answer".getBytes());
		});
		String site = "http://127.0.0.1:" + server.getAddress().getPort();
		Session s = new Session(null);
		try {
			assertEquals("Complete: " + site + "/docs/a/page.html", s.load(site + "/docs/a/page.html"));
			assertTrue(s.text(), s.text().contains("Served page"));
			assertEquals("Web page", s.frame.getTitle());
			ImageItem image = null;
			// Images arrive after the page completes, so the items are scanned up to 100 times
			// with a 50 ms sleep after each scan, about five seconds in all.
			for (int i = 0; i < 100 && image == null; i++, Thread.sleep(50))
				for (Enumeration e = Items.of(s.page()).elements(); e.hasMoreElements();) {
					Object item = e.nextElement();
					if (item instanceof ImageItem)
						image = (ImageItem)item;
				}
			assertNotNull("no image: " + requests, image);
			assertEquals(7, image.width);
			assertEquals(5, image.height);
			assertTrue(requests.toString(), requests.contains("/docs/a/pic.gif"));

			// Clearing the status keeps the earlier Complete status from satisfying the next
			// waitStatus.
			s.frame.setStatus("");
			click(s, "onward");
			assertEquals("Complete: " + site + "/docs/b/next.html", s.waitStatus("Complete: "));
			assertTrue(s.text(), s.text().contains("Next page at /docs/b/next.html"));

			// a redirection is followed; one that never ends is a failed load
			assertEquals("Complete: " + site + "/docs/b/next.html", s.load(site + "/moved"));
			s.frame.setStatus("");
			// loadDocument only starts the load, so the outcome is read from the status.
			s.diver.loadDocument(site + "/loop");
			assertEquals("-Failed to load: " + site + "/loop", s.waitStatus("-Failed"));

			// With proxy.http set the request goes to the proxy with the whole URL.
			String before = System.getProperty("proxy.http");
			// The earlier value is restored in finally, so the setting does not leak into later
			// loads or tests.
			System.setProperty("proxy.http", "http://127.0.0.1:" + proxy.getAddress().getPort() + "/");
			try {
				s.load(site + "/docs/via.html");
			} finally {
				if (before == null)
					System.clearProperty("proxy.http");
				else
					System.setProperty("proxy.http", before);
			}
			assertTrue(s.text(), s.text().contains("Proxy answer"));
			// The proxy received the absolute URL as its request target, and the site server never
			// saw that path.
			assertEquals("[" + site + "/docs/via.html]", proxied.toString());
			assertFalse(requests.toString(), requests.contains("/docs/via.html"));
		} finally {
			s.close();
			server.stop(0);
			proxy.stop(0);
		}
	}

	/**
	 * Polls up to 200 times at 50 ms for a showing dialog other than previous, so a new prompt is
	 * not mistaken for the one just answered; fail throws, so the null return is never reached.
	 */
	static AuthenticateDialog dialog(AuthenticateDialog previous) throws InterruptedException {
		for (int i = 0; i < 200; i++, Thread.sleep(50)) {
			Window[] windows = Window.getWindows();
			for (int j = 0; j < windows.length; j++)
				if (windows[j] instanceof AuthenticateDialog && windows[j] != previous && windows[j].isShowing())
					return (AuthenticateDialog)windows[j];
		}
		fail("no Authenticate dialog");
		return null;
	}

	/** Types into the dialog's user and password fields and presses its OK (0) or Cancel (1) button. */
	static void answer(AuthenticateDialog d, String user, String password, int button) {
		// Fields and buttons are taken in the order collect finds them: user then password, and OK
		// then Cancel.
		Vector fields = new Vector(), buttons = new Vector();
		Session.collect(d, TextField.class, fields);
		Session.collect(d, Button.class, buttons);
		((TextField)fields.elementAt(0)).setText(user);
		((TextField)fields.elementAt(1)).setText(password);
		Button b = (Button)buttons.elementAt(button);
		// Posting to the system event queue delivers the press on the event dispatch thread, as a
		// real click would.
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
			new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
	}

	@Test
	public void basicAuthenticationAsksThroughTheDialog() throws Exception {
		Vector sent = new Vector();
		HttpServer server = server(ex -> {
			// String.valueOf turns a missing header into "null", so requests without credentials
			// are recorded too.
			String auth = ex.getRequestHeaders().getFirst("Authorization");
			sent.addElement(String.valueOf(auth));
			// Only the credentials ann:sesame are accepted; anything else gets 401 with a Basic
			// challenge.
			if (("Basic " + java.util.Base64.getEncoder().encodeToString("ann:sesame".getBytes())).equals(auth))
				reply(ex, 200, "text/html", "<title>Vault</title>Secret page".getBytes());
			else {
				ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"vault\"");
				reply(ex, 401, "text/html", "Go away".getBytes());
			}
		});
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/vault.html";
		Session s = new Session(null);
		try {
			s.diver.loadDocument(url);
			AuthenticateDialog d = dialog(null);
			answer(d, "ann", "wrong", 0);
			// A wrong password is refused: the dialog asks again and the page is not shown.
			d = dialog(d);
			// One request carried no header, then one carried the refused credentials, and no
			// third request has been made yet.
			assertEquals("[null, Basic YW5uOndyb25n]", sent.toString());
			assertFalse(s.text(), s.text().contains("Secret"));
			// Cancelling the dialog must end the load as a failure.
			answer(d, "", "", 1);
			assertEquals("-Failed to load: " + url, s.waitStatus("-Failed"));
			assertFalse(s.text(), s.text().contains("Secret"));

			s.diver.loadDocument(url);
			// Passing the old dialog d as previous makes sure the prompt found belongs to this
			// second load.
			answer(dialog(d), "ann", "sesame", 0);
			assertEquals("Complete: " + url, s.waitStatus("Complete: "));
			assertTrue(s.text(), s.text().contains("Secret page"));
		} finally {
			s.close();
			server.stop(0);
		}
	}
}
