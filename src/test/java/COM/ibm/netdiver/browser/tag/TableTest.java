/*
 * Loads small HTML tables into a fresh Session and checks where the laid-out items landed. Each
 * test writes a page into a temp directory, loads it, and finds the table by scanning
 * Items.of(s.page()). It finds words with text, which matches TextItems by trimmed text. The
 * assertions compare the words' boxes with the table's box, and the session is closed in a finally
 * block.
 */
package COM.ibm.netdiver.browser.tag;

import static org.junit.Assert.*;

import COM.ibm.netdiver.app.Session;
import COM.ibm.netdiver.browser.item.TableItem;
import COM.ibm.netdiver.gui.Item;
import COM.ibm.netdiver.gui.Items;
import COM.ibm.netdiver.gui.item.TextItem;

import java.awt.Font;
import java.io.File;
import java.nio.file.Files;
import java.util.Enumeration;

import org.junit.Test;

/**
 * A table in a page laid out in rows and cells.
 */
public class TableTest {
	@Test
	public void laysOutRowsAndCells() throws Exception {
		File dir = Files.createTempDirectory("table").toFile();
		// The page holds a caption, a header row, a row whose second cell is right aligned and a
		// last row whose one cell spans both columns.
		String url = Session.write(dir, "t.html", "before<table border=4 width=400><caption>Cap</caption>"
			+ "<tr><th>Head1<th>Head2<tr><td>c1<td align=right>c2<tr><td colspan=2 align=center>wide"
			+ "</table>after");
		Session s = new Session(null);
		try {
			s.load(url);
			Item table = null;
			for (Enumeration e = Items.of(s.page()).elements(); e.hasMoreElements();) {
				Item it = (Item)e.nextElement();
				// The last TableItem with a positive width wins and zero-width ones are skipped;
				// if none is found, table stays null and the next line fails with a
				// NullPointerException rather than an assertion message.
				if (it instanceof TableItem && it.width() > 0) table = it;
			}
			// The table width of 400 is allowed 2 pixels of slack.
			assertEquals(400, table.width(), 2);
			Item cap = text(s, "Cap"), h1 = text(s, "Head1"), h2 = text(s, "Head2"), c1 = text(s, "c1"),
				c2 = text(s, "c2"), wide = text(s, "wide");
			assertTrue(cap.y() + cap.height() <= table.y());
			// first cell inside border 4, cellspacing 1 and cellpadding 1
			assertEquals(table.x() + 6, h1.x());
			assertEquals(h1.y(), h2.y());
			assertTrue(h2.x() > h1.x() + h1.width());
			assertEquals(h1.x(), c1.x());
			assertTrue(c1.y() >= h1.y() + h1.height());
			assertEquals(c1.y(), c2.y());
			// right aligned in the second column, centered across both columns
			assertTrue(c2.x() + c2.width() > h2.x() + h2.width());
			assertTrue(c2.x() + c2.width() <= table.x() + 400);
			assertTrue(wide.y() >= c1.y() + c1.height());
			// The centre of "wide" must lie within 8 pixels of the table's middle, x + 200 for the
			// 400-pixel width.
			assertEquals(table.x() + 200, wide.x() + wide.width() / 2, 8);
			assertTrue(text(s, "after").y() >= table.y() + table.height());
			// Masking with Font.BOLD checks only the bold bit, so th and caption text must be bold
			// and td text not, whatever other style bits are set.
			assertEquals(Font.BOLD, ((TextItem)h1).style().fontStyle() & Font.BOLD);
			assertEquals(Font.BOLD, ((TextItem)cap).style().fontStyle() & Font.BOLD);
			assertEquals(0, ((TextItem)c1).style().fontStyle() & Font.BOLD);
		} finally {
			s.close();
		}
	}

	/** A rowspan in the last column below another rowspan is laid out in the grid. */
	@Test
	public void lastColumnRowSpanStaysInsideTheTable() throws Exception {
		File dir = Files.createTempDirectory("table").toFile();
		Session s = new Session(null);
		try {
			// By rowspan rules, c moves past a into column 2 and d takes column 3 in rows 2 and 3,
			// so f shares the last row with e and the spanned d.
			s.load(Session.write(dir, "last.html", "<table border=1><tr><td rowspan=2>a<td>b"
				+ "<tr><td>c<td rowspan=2>d<tr><td>e<td>f</table>after"));
			assertInside(s, "f");
		} finally {
			s.close();
		}
	}

	/** The word's text lies inside the table and the text after the table below it. */
	private static void assertInside(Session s, String word) {
		Item table = null;
		for (Enumeration e = Items.of(s.page()).elements(); e.hasMoreElements();) {
			Item it = (Item)e.nextElement();
			if (it instanceof TableItem && it.width() > 0) table = it;
		}
		Item t = text(s, word);
		// Only the bottom edge is checked: f must end no lower than the table.
		assertTrue(word + " in " + s.text(), t.y() + t.height() <= table.y() + table.height());
		assertTrue(text(s, "after").y() >= table.y() + table.height());
	}

	private static Item text(Session s, String word) {
		for (Enumeration e = Items.of(s.page()).elements(); e.hasMoreElements();) {
			Object it = e.nextElement();
			// An exact match after trimming keeps "c1" from matching "c2" and "Cap" from matching
			// longer text.
			if (it instanceof TextItem && ((TextItem)it).text().trim().equals(word))
				return (Item)it;
		}
		// fail throws, so the return below is never reached; Java still requires it.
		fail("no " + word + " in " + s.text());
		return null;
	}
}
