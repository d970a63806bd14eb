package COM.ibm.netdiver.browser.tag;

import static org.junit.Assert.*;

import COM.ibm.netdiver.app.Session;
import COM.ibm.netdiver.browser.HTMLDocumentWindow;
import COM.ibm.netdiver.gui.Items;
import COM.ibm.netdiver.gui.item.TextItem;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Enumeration;

import org.junit.After;
import org.junit.Test;

/**
 * Links followed by a mouse click on the page, resolved against the page or its base
 * href, #name links scrolling to their anchor, and the link shown in the status line under the
 * mouse.
 */
public class ATagTest {
	/**
	 * Set by each test and closed after it, so a failed assertion does not leave a browser frame
	 * open.
	 */
	private Session s;

	@After
	public void close() {
		if (s != null) s.close();
	}

	/**
	 * Matches by prefix on trimmed text, so "Go" finds the link of whichever page is shown. The
	 * first matching item in the page's list wins.
	 */
	private TextItem text(String word) {
		for (Enumeration e = Items.of(s.page()).elements(); e.hasMoreElements();) {
			Object o = e.nextElement();
			if (o instanceof TextItem && ((TextItem)o).text().trim().startsWith(word))
				return (TextItem)o;
		}
		fail("no " + word + " in " + s.text());
		return null;
	}

	/** Sends the mouse event of the given id to the page at the middle of the word's item. */
	private void mouse(int id, String word) {
		TextItem t = text(word);
		HTMLDocumentWindow p = s.page();
		// The item's position is in document coordinates. It is turned into window coordinates so
		// the event lands on the word even after the page has scrolled.
		int x = p.physicalX(t.x() + t.width() / 2), y = p.physicalY(t.y() + t.height() / 2);
		// A move carries no button. Press, release and click carry button 1.
		p.dispatchEvent(new MouseEvent(p, id, System.currentTimeMillis(), 0, x, y, 1, false,
			id == MouseEvent.MOUSE_MOVED ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1));
	}

	/** Clicks the word as AWT delivers it and waits for the load it starts to complete. */
	private String click(String word) throws InterruptedException {
		// Clearing the status first keeps waitStatus from returning the previous page's "Complete:
		// " line.
		s.frame.setStatus("");
		mouse(MouseEvent.MOUSE_PRESSED, word);
		mouse(MouseEvent.MOUSE_RELEASED, word);
		mouse(MouseEvent.MOUSE_CLICKED, word);
		return s.waitStatus("Complete: ");
	}

	/** The timeout turns a hang of the page's redraw and scroll threads into a failure. */
	@Test(timeout = 60000)
	public void followsLinksAndFragments() throws Exception {
		File dir = Files.createTempDirectory("links").toFile();
		new File(dir, "sub").mkdir();
		new File(dir, "other").mkdir();
		String one = Session.write(dir, "one.html", "<a href=\"sub/two.html\">Go two</a>");
		String two = Session.write(new File(dir, "sub"), "two.html",
			"<base href=\"file:" + dir.getAbsolutePath() + "/other/\"><a href=\"three.html#mid\">Go three</a>");
		StringBuffer lines = new StringBuffer();
		// Sixty lines on each side of the Middle anchor put the two anchors far apart, so the
		// scroll positions for #mid and #top differ.
		for (int i = 0; i < 60; i++)
			lines.append("<p>line ").append(i).append('\n');
		String three = Session.write(new File(dir, "other"), "three.html",
			"<a name=top>Top</a>\n" + lines + "<a name=mid>Middle</a> <a href=\"#top\">Up</a>\n" + lines);

		s = new Session(null);
		s.load(one);
		// hovering shows the link in the status line
		mouse(MouseEvent.MOUSE_MOVED, "Go");
		// The status line shows the href as written, not resolved against the page.
		assertEquals("sub/two.html", s.status());

		// relative to the page, then relative to the base href, landing at the fragment
		assertEquals("Complete: " + two, click("Go"));
		assertEquals("Complete: " + three + "#mid", click("Go"));
		assertTrue(s.text(), s.text().contains("Middle"));
		// Landing at a fragment puts the top of the view 5 units above the anchor's text.
		assertEquals(text("Middle").y() - 5, s.page().logicalY(0));

		// a #name link scrolls within the page
		click("Up");
		assertEquals(text("Top").y() - 5, s.page().logicalY(0));
	}
}
