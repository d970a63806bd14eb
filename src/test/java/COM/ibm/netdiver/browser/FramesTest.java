/*
 * Loads framesets into a Session and checks which page each named frame shows, where the frames
 * sit, and how link targets and Back/Forward move pages between frames. Each test gets a fresh
 * temp directory and a Session with no start page, and the session is closed after it. Frames are
 * looked up by name through the Diver each time, because a load can replace them. shows polls
 * because frame pages fill in after the load is reported.
 */
package COM.ibm.netdiver.browser;

import static org.junit.Assert.*;

import COM.ibm.netdiver.app.Session;
import COM.ibm.netdiver.gui.Items;
import COM.ibm.netdiver.gui.WebBrowserWindow;
import COM.ibm.netdiver.gui.item.TextItem;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Enumeration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Framesets show a page in each frame, target= loads into the named window, and history
 * steps through the frames.
 */
public class FramesTest {
	File dir;
	Session s;

	@Before
	public void start() throws Exception {
		dir = Files.createTempDirectory("frames").toFile();
		// targetNames writes sub/side.html and sub/two.html; Session.write opens the file directly
		// and makes no folders.
		new File(dir, "sub").mkdir();
		s = new Session(null);
	}

	@After
	public void stop() {
		s.close();
	}

	@Test
	public void framesTargetsAndHistory() throws Exception {
		String top = Session.write(dir, "fs.html", "<title>Frames</title><frameset rows=\"50%,50%\">"
			+ "<frame name=head src=a.html><frameset cols=\"30%,*\">"
			+ "<frame name=left src=nav.html><frame name=main src=b.html></frameset></frameset>");
		String c = Session.write(dir, "c.html", "Page gamma");
		// Pages seen before come from the cache, so the frames log their first pages in
		// document order (loaded afresh they are logged in the order they arrive).
		s.load(Session.write(dir, "a.html", "Page alpha"));
		s.load(Session.write(dir, "nav.html", "<a href=c.html target=main>gamma</a>"));
		s.load(Session.write(dir, "b.html", "Page beta"));
		s.load(top);
		WebBrowserWindow head = frame("head"), left = frame("left"), main = frame("main");
		shows(head, "Page alpha");
		shows(left, "gamma");
		shows(main, "Page beta");
		assertEquals("Frames", s.frame.getTitle());

		// Each frame fills its cell but for the border between neighbours, and none overlap.
		int w = s.page().getSize().width, h = s.page().getSize().height;
		// Expected cell edges follow rows=50%,50% and cols=30%,* with integer division. For a 580
		// by 601 pane, head is 300 high, and left is 174 wide (580*30/100) with main the remaining
		// 406.
		int h1 = h / 2, w1 = w * 30 / 100;
		inCell(new Rectangle(0, 0, w, h1), head);
		inCell(new Rectangle(0, h1, w1, h - h1), left);
		inCell(new Rectangle(w1, h1, w - w1, h - h1), main);
		assertFalse(left.getBounds().intersects(main.getBounds()));

		click(left, "gamma");
		s.waitStatus("Complete: " + c);
		shows(main, "Page gamma");
		shows(head, "Page alpha");

		s.diver.implementActions("Back");
		// b.html was written without keeping its URL, so the URL is rebuilt from dir.
		s.waitStatus("Complete: file:" + dir + "/b.html");
		shows(main, "Page beta");
		s.diver.implementActions("Forward");
		s.waitStatus("Complete: " + c);
		shows(main, "Page gamma");
		// After stepping through frame history, the Diver's client is still the frameset page, not
		// one of its frames.
		assertSame(s.page(), s.diver.client());
		assertEquals("Frames", s.frame.getTitle());
	}

	/** _self, _parent and _top, and a relative link loading into another frame. */
	@Test
	public void targetNames() throws Exception {
		Session.write(dir, "outer.html", "<frameset cols=\"50%,*\">"
			+ "<frame name=side src=sub/side.html><frame name=main src=inner.html></frameset>");
		Session.write(dir, "inner.html", "<frameset rows=\"50%,*\">"
			+ "<frame name=x src=x.html><frame name=y src=b.html></frameset>");
		Session.write(dir, "x.html", "<a href=self.html target=_self>self</a>");
		Session.write(dir, "self.html", "<a href=up.html target=_parent>up</a>");
		Session.write(dir, "up.html", "Page up");
		Session.write(dir, "b.html", "Page beta");
		Session.write(dir, "top.html", "Page top");
		Session.write(dir, "sub/side.html",
			"<a href=two.html target=main>two</a> <a href=../top.html target=_top>top</a>");
		String two = Session.write(dir, "sub/two.html", "Page two");
		s.load("file:" + dir + "/outer.html");
		shows(frame("x"), "self");
		shows(frame("side"), "two top");

		click(frame("x"), "self");
		s.waitStatus("Complete: file:" + dir + "/self.html");
		shows(frame("x"), "up");

		WebBrowserWindow main = frame("main");
		click(frame("x"), "up");
		s.waitStatus("Complete: file:" + dir + "/up.html");
		shows(main, "Page up");
		// _parent replaced the inner frameset with up.html, so no window named x remains.
		assertNull(frame("x"));

		click(frame("side"), "two");
		assertEquals("Complete: " + two, s.waitStatus("Complete: " + two));
		shows(main, "Page two");

		click(frame("side"), "top");
		s.waitStatus("Complete: file:" + dir + "/top.html");
		// _top replaces the whole frameset, so the top-level page holds only this text.
		assertEquals("Page top", s.text().trim());
	}

	/**
	 * Returns the Diver's child window of that name, or null once none has it, as targetNames
	 * expects after _parent.
	 */
	WebBrowserWindow frame(String name) {
		return s.diver.getChildWindow(name);
	}

	static void inCell(Rectangle cell, WebBrowserWindow frame) {
		Rectangle r = frame.getBounds();
		// Allows each side to be up to 2 pixels short of the cell for the border between
		// neighbours; the frame must still lie within the cell.
		assertTrue(r + " in " + cell, cell.contains(r) && r.width >= cell.width - 2 && r.height >= cell.height - 2);
	}

	/** Waits until the window shows the text. */
	static void shows(WebBrowserWindow w, String text) throws InterruptedException {
		// Polls up to 100 times at 50 ms, then asserts so that a failure shows the text last seen.
		for (int i = 0; i < 100 && !text.equals(text(w)); i++)
			Thread.sleep(50);
		assertEquals(text, text(w));
	}

	static String text(WebBrowserWindow w) {
		// Collapses runs of blanks, so separate items such as two and top compare as "two top".
		return Items.text((HTMLDocumentWindow)w.client()).replaceAll(" +", " ").trim();
	}

	/** Presses and releases the mouse on the word in the window's page. */
	static void click(WebBrowserWindow w, String word) {
		HTMLDocumentWindow page = (HTMLDocumentWindow)w.client();
		for (Enumeration e = Items.of(page).list.elements(); e.hasMoreElements();) {
			Object item = e.nextElement();
			if (item instanceof TextItem && ((TextItem)item).text().equals(word)) {
				TextItem t = (TextItem)item;
				// Aims 2 logical pixels inside the word's item, then converts from page to window
				// coordinates.
				int x = page.physicalX(t.x + 2), y = page.physicalY(t.y + 2);
				// Only press and release are sent; the tests above load pages with no click event.
				page.dispatchEvent(new MouseEvent(page, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
				page.dispatchEvent(new MouseEvent(page, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
				return;
			}
		}
		// Reached only if no text item's whole text equals the word.
		fail(word + " not in " + Items.text(page));
	}
}
