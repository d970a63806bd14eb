/*
 * Runs the ProbeApplet class as applets inside pages loaded by a Session. It checks the class
 * loader used, the log each applet builds, where the applet is placed, and what its context and
 * the security manager do. The first test writes a classes folder, a zip of the class bytes and
 * the pages into a temp directory. The second serves a page and the class from a local HttpServer.
 * Applets are found by walking the page's components for a matching msg parameter, and are polled
 * until their log shows start.
 */
package COM.ibm.netdiver.browser.tag;

import static org.junit.Assert.*;

import COM.ibm.netdiver.app.Session;
import COM.ibm.netdiver.net.ArchivedClassLoader;
import COM.ibm.netdiver.net.GenericClassLoader;

import com.sun.net.httpserver.HttpServer;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Applet tags in pages loaded through the browser; the applet class comes from a file:
 * code base, an http: code base and a zip archive, runs inside the page, reaches the browser
 * through its context, and is held to the local or remote security parameters. The first test's
 * frame is the first in its JVM, so the security manager reports to it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppletTest {
	/**
	 * A code value ending in .class; the second applet in the page gives the bare class name, so
	 * both spellings get loaded.
	 */
	static final String CODE = "COM.ibm.netdiver.browser.tag.ProbeApplet.class";

	/**
	 * The applet of the page whose msg parameter is msg, once it has started. (Session.load is not
	 * used: the applets' status messages soon replace "Complete: ".)
	 */
	public static Applet applet(Session s, String msg) throws Exception {
		Applet a = null;
		// Polls up to 200 times at 50 ms, looking the applet up again each time, since it may not
		// be in the page yet.
		for (int i = 0; i < 200; i++) {
			a = find(s.page(), msg);
			if (a != null && log(a).contains("start"))
				return a;
			Thread.sleep(50);
		}
		fail("applet " + msg + " did not start; " + (a != null ? log(a) : "not in the page")
			+ "; status: " + s.status());
		return null;
	}

	/**
	 * Depth-first search in component order for an Applet whose msg parameter equals msg,
	 * descending into nested containers.
	 */
	static Applet find(Container c, String msg) {
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++)
			if (children[i] instanceof Applet && msg.equals(((Applet)children[i]).getParameter("msg")))
				return (Applet)children[i];
			else if (children[i] instanceof Container && find((Container)children[i], msg) != null)
				return find((Container)children[i], msg);
		return null;
	}

	public static String log(Applet a) throws Exception {
		// Reads the public log field by reflection, because the applet's class comes from another
		// loader and cannot be cast to the test's ProbeApplet.
		return a.getClass().getField("log").get(a).toString();
	}

	@Test
	public void appletFromFileAndFromZipRunsInPageAndReachesBrowser() throws Exception {
		File dir = Files.createTempDirectory("applets").toFile();
		ProbeApplet.copyTo(new File(dir, "classes"));
		// A 7 by 5 picture; the applet logs its width as image=7.
		BufferedImage picture = new BufferedImage(7, 5, BufferedImage.TYPE_BYTE_INDEXED);
		ImageIO.write(picture, "gif", new File(dir, "classes/pic.gif"));
		File zipDir = new File(dir, "zipped");
		zipDir.mkdir();
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(zipDir, "probe.zip")));
		// The entry path follows the package, so a loader can find the class by name in the
		// archive.
		zip.putNextEntry(new ZipEntry("COM/ibm/netdiver/browser/tag/ProbeApplet.class"));
		zip.write(ProbeApplet.bytes());
		zip.close();
		File scratch = new File(dir, "scratch.txt");
		// The file must exist for the applet's read and delete attempts; later asserts check that
		// the denied delete left it in place.
		scratch.createNewFile();
		// The second applet names its parameter Msg, yet find locates it by msg. The first
		// applet's sibling parameter names the second, and it logs the second's message as
		// sibling=two.
		String page = Session.write(dir, "page.html", "<html><head><title>Applets</title></head><body>"
			+ "Before <applet code=" + CODE + " codebase=classes width=120 height=40 name=first>"
			+ "<param name=msg value=one><param name=sibling value=second><param name=image value=pic.gif>"
			+ "<param name=file value=" + scratch + ">No applets</applet>"
			+ "<applet code=COM.ibm.netdiver.browser.tag.ProbeApplet codebase=classes/ width=60 height=30"
			+ " name=second><param name=Msg value=two></applet> after</body></html>");
		String zipped = Session.write(dir, "zipped.html", "<title>Zipped</title>Zip"
			+ "<applet code=" + CODE + " codebase=zipped archive=probe.zip width=50 height=20>"
			+ "<param name=msg value=three></applet>");
		Session.write(dir, "target.html", "<title>Target</title>Shown by the applet");
		Session s = new Session(null);
		try {
			s.diver.loadDocument(page);
			Applet first = applet(s, "one"), second = applet(s, "two");
			// A plain code base uses GenericClassLoader, so the class differs from the test's own
			// ProbeApplet.
			assertSame(GenericClassLoader.class, first.getClass().getClassLoader().getClass());
			assertNotSame(ProbeApplet.class, first.getClass());
			// On this file: page, home, write and read are granted and delete is denied.
			assertEquals("init 120x40 start msg=one sibling=two image=7 home=ok write=ok read=ok delete=denied ",
				log(first));
			assertTrue(scratch.exists());
			assertEquals("init 60x30 start msg=two ", log(second));
			// The applets add no words to the page, and the fallback text No applets is not laid
			// out.
			assertEquals("Before after", s.text().replaceAll("\\s+", " ").trim());
			assertSame(s.page(), first.getParent());
			assertTrue(first.isShowing());
			// the page's own "Complete: " may come after the applet's message: say it again until seen
			for (int i = 0; i < 20 && !"Said by two".equals(s.status()); i++) {
				second.showStatus("Said by two");
				Thread.sleep(100);
			}
			assertEquals("Said by two", s.status());
			// what the security manager refuses the applet is told in the status line
			first.getClass().getMethod("attempts", String.class).invoke(null, scratch.toString());
			assertEquals("Delete local file", s.status());

			s.diver.loadDocument(zipped);
			Applet third = applet(s, "three");
			// The archive attribute makes the class come through ArchivedClassLoader.
			assertSame(ArchivedClassLoader.class, third.getClass().getClassLoader().getClass());
			assertEquals("init 50x20 start msg=three ", log(third));

			s.frame.setStatus("");
			// The context loads a URL resolved against the applet's document base into the
			// browser, which changes the frame title.
			third.getAppletContext().showDocument(new URL(third.getDocumentBase(), "target.html"));
			s.waitStatus("Complete: ");
			assertEquals("Target", s.frame.getTitle());
		} finally {
			s.close();
		}
	}

	@Test
	public void appletFromHttpIsHeldToRemoteParameters() throws Exception {
		// createTempFile makes the file exist, so read can succeed while delete is refused.
		File scratch = File.createTempFile("remote", ".txt");
		final byte[] page = ("<title>Remote</title>Remote <applet code=" + CODE + " codebase=classes"
			+ " width=80 height=20><param name=msg value=far><param name=file value=" + scratch
			+ "></applet>").getBytes("ISO-8859-1");
		final byte[] code = ProbeApplet.bytes();
		final Vector requests = new Vector();
		// Port 0 lets the system pick a free port; the page URL reads it back with getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath();
			requests.addElement(path);
			// Any path ending in .class gets the class bytes and every other path gets the page;
			// requests records which paths the loader asked for.
			byte[] body = path.endsWith(".class") ? code : page;
			ex.getResponseHeaders().set("Content-Type", path.endsWith(".class") ? "application/java" : "text/html");
			ex.sendResponseHeaders(200, body.length);
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		Session s = new Session(null);
		try {
			s.diver.loadDocument("http://127.0.0.1:" + server.getAddress().getPort() + "/docs/remote.html");
			Applet far = applet(s, "far");
			assertSame(GenericClassLoader.class, far.getClass().getClassLoader().getClass());
			// The code base classes is resolved against /docs/, and the class name becomes a path
			// under it.
			assertTrue(requests.toString(), requests.contains("/docs/classes/COM/ibm/netdiver/browser/tag/ProbeApplet.class"));
			// From an http: page the applet is refused home, write and delete, but may still read.
			assertEquals("init 80x20 start msg=far home=denied write=denied read=ok delete=denied ", log(far));
			assertTrue(scratch.exists());
		} finally {
			s.close();
			// The server is stopped after the session closes, so the browser is done with it
			// first.
			server.stop(0);
			scratch.delete();
		}
	}
}
