package COM.ibm.netdiver.browser;

import static org.junit.Assert.*;

import COM.ibm.netdiver.app.Session;
import COM.ibm.netdiver.browser.item.HorizontalRuleItem;
import COM.ibm.netdiver.browser.item.PrefixItem;
import COM.ibm.netdiver.browser.item.TextPrefixItem;
import COM.ibm.netdiver.gui.Item;
import COM.ibm.netdiver.gui.Items;
import COM.ibm.netdiver.gui.item.TextItem;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Enumeration;

import org.junit.After;
import org.junit.Test;

/**
 * An HTML page loaded from a file: URL through the browser and laid out in its pane.
 */
public class HTMLPageTest {
	private Session s;

	@After
	public void close() {
		if (s != null) s.close();
	}

	/**
	 * Each call opens a new Session and writes a new temp directory; close() disposes only the
	 * last one, so each test calls load once.
	 */
	private String load(String html) throws Exception {
		File dir = Files.createTempDirectory("page").toFile();
		String url = Session.write(dir, "p.html", html);
		s = new Session(null);
		assertEquals("Complete: " + url, s.load(url));
		return url;
	}

	/** The items of the page in placing order. */
	private Item[] items() {
		java.util.Vector v = new java.util.Vector();
		for (Enumeration e = Items.of(s.page()).elements(); e.hasMoreElements();)
			v.addElement(e.nextElement());
		Item[] a = new Item[v.size()];
		v.copyInto(a);
		return a;
	}

	/** The first text item holding start as its whole text or first words. */
	private TextItem text(String start) {
		Item[] a = items();
		for (int i = 0; i < a.length; i++)
			if (a[i] instanceof TextItem && (((TextItem)a[i]).text() + " ").startsWith(start + " "))
				return (TextItem)a[i];
		fail("no text item " + start + " in " + s.text());
		return null;
	}

	/** The label a numbered list prefix draws. */
	private static String label(Item prefix) throws Exception {
		// Reads the private field "text" by reflection; renaming that field breaks this helper.
		Field f = TextPrefixItem.class.getDeclaredField("text");
		f.setAccessible(true);
		return (String)f.get(prefix);
	}

	/** The prefix items placed before list entries, as their labels or "*" for bullets. */
	private String prefixes() throws Exception {
		String r = "";
		Item[] a = items();
		for (int i = 0; i < a.length; i++)
			if (a[i] instanceof TextPrefixItem) r += label(a[i]) + " ";
			else if (a[i] instanceof PrefixItem) r += "* ";
		return r;
	}

	@Test
	public void showsPage() throws Exception {
		load("<html><head><title>Show page</title><meta name=x content=metavalue>"
			+ "<script>scriptbody</script><style>stylebody</style></head>\n"
			+ "<body bgcolor=\"#00ff00\"><h1>Big heading</h1>\n"
			+ "<p>plain <b>boldword</b> <i>italicword</i> <blink>unknowntext</blink>\n"
			+ "<p>Lorem ipsum dolor sit amet consectetur adipiscing elit sed do eiusmod tempor "
			+ "incididunt ut labore et dolore magna aliqua ut enim ad minim veniam quis nostrud "
			+ "exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat\n"
			+ "<ul><li>apple<li>pear</ul><ol><li>first<li>second</ol>\n"
			+ "<dl><dt>term<dd>definition</dl>\n"
			+ "<pre>a   b\nc</pre><hr>end</body></html>");
		assertEquals("Show page", s.frame.getTitle());
		// bgcolor "#00ff00" is red 0, green 255, blue 0, which equals Color.green.
		assertEquals(Color.green, s.page().getBackground());
		String words = s.text();
		assertTrue(words, words.contains("unknowntext"));
		// The content of head, script, style and meta, and the title, must not appear as words in
		// the page.
		assertFalse(words, words.contains("metavalue") || words.contains("scriptbody")
			|| words.contains("stylebody") || words.contains("Show page"));

		// wrapped to the pane: nothing past the right margin, the paragraph over several lines
		int right = s.page().getSize().width - s.page().rightMargin();
		Item[] a = items();
		for (int i = 0; i < a.length; i++)
			if (a[i] instanceof TextItem)
				assertTrue(a[i] + " ends at " + (a[i].x() + a[i].width()), a[i].x() + a[i].width() <= right);
		TextItem lorem = text("Lorem");
		int lines = 0;
		for (int i = 0; i < a.length; i++)
			if (a[i] instanceof TextItem && ((TextItem)a[i]).text().endsWith("consequat "))
				lines = (a[i].y() - lorem.y()) / lorem.height() + 1;
		assertTrue("lines: " + lines, lines >= 3);

		// heading bigger than body text, b and i styles
		TextItem plain = text("plain");
		assertTrue(text("Big heading").style().fontSizeIndex() > plain.style().fontSizeIndex());
		assertEquals(Font.PLAIN, plain.style().fontStyle());
		assertEquals(Font.BOLD, text("boldword").style().fontStyle());
		assertEquals(Font.ITALIC, text("italicword").style().fontStyle());

		// lists: bullets, numbers, definition indented under its term
		assertEquals("* * 1. 2. ", prefixes());
		TextItem term = text("term"), def = text("definition");
		assertTrue(def.x() > term.x() && def.y() > term.y());

		// pre keeps blanks and line ends; hr between it and the text after
		TextItem pre = text("a   b"), c = text("c");
		assertEquals("a   b", pre.text());
		assertTrue(c.y() > pre.y());
		int hr = -1;
		for (int i = 0; i < a.length; i++)
			if (a[i] instanceof HorizontalRuleItem) hr = a[i].y();
		// hr keeps the y of the last rule, which has to lie between "c" and "end".
		assertTrue(hr > c.y() && hr < text("end").y());
	}

	@Test
	public void numbersListsByTypeAndStart() throws Exception {
		// type values are matched case first ("A" and "a" differ), start and li value set the count
		load("<ol type=A start=3><li>x<li>y</ol><ol type=a><li>x</ol><ol type=I><li>x<li value=9>y"
			+ "<li>z</ol><ol type=i start=4><li>x</ol><ul type=square><li>x</ul>");
		assertEquals("C. D. a. I. IX. X. iv. * ", prefixes());
	}
}
