package COM.ibm.netdiver.browser;

import static org.junit.Assert.*;

import COM.ibm.netdiver.gml.GMLDef;
import COM.ibm.netdiver.gui.Align;
import COM.ibm.netdiver.util.ASCIIString;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import org.junit.Test;

/**
 * The tag classes agree with the HTML symbol tables, and attribute values are interned to the
 * codes Tag maps to alignments.
 */
public class TagTest {
	private static final GMLDef html = ElementFactory.getGMLDef();

	@Test
	public void tagIdsAreTheirIndexInHTML() throws Exception {
		// The tag classes are found as files in the directory that holds bodyTag.class, so this
		// test needs the classes on disk rather than in a jar.
		File dir = new File(ElementFactory.class.getResource("tag/bodyTag.class").toURI()).getParentFile();
		String[] files = dir.list();
		Hashtable ids = new Hashtable();
		ElementFactory factory = new ElementFactory();
		for (int i = 0; i < files.length; i++) {
			// Nested classes (those with '$' in the name) and classes not ending in Tag are
			// skipped.
			if (!files[i].endsWith("Tag.class") || files[i].indexOf('$') >= 0) continue;
			String name = files[i].substring(0, files[i].length() - "Tag.class".length());
			Tag tag = (Tag)factory.createTag(name);
			assertEquals(name, html.find(0, new ASCIIString(name)), tag.id());
			assertEquals(name, tag.getTagName());
			// put returns null only for an id not seen before, so no two tag classes share an id.
			assertNull(name, ids.put(new Integer(tag.id()), name));
		}
		assertEquals(70, ids.size());
		// every symbol of every table is found at its own index (the tables must stay sorted)
		for (int t = 0; t < 3; t++) {
			int n = 1;
			try {
				// Counts up from 1 until getSymbol runs past the end. n stops one past the last
				// index, so the tables hold 70, 67 and 37 symbols.
				for (;; n++)
					assertEquals(t + ":" + n, n, html.find(t, html.getSymbol(t, n)));
			} catch (ArrayIndexOutOfBoundsException e) {
			}
			assertEquals(new int[] { 71, 68, 38 }[t], n);
		}
	}

	@Test
	public void alignValuesMapToAlign() {
		String[] values = { "left", "RIGHT", "Center", "top", "middle", "bottom", "baseline", "all",
			"justify" };
		int[] aligns = { Align.LEFT, Align.RIGHT, Align.CENTER, Align.TOP, Align.MIDDLE, Align.BOTTOM,
			Align.BASELINE, Align.ALL, -1 };
		String page = "";
		for (int i = 0; i < values.length; i++)
			page += "<img align=" + values[i] + ">";
		HTMLDocument doc = new HTMLDocument();
		HTMLParser p = new HTMLParser(doc);
		// The final img has no align attribute and has to give the default.
		p.parse(page + "<img>");
		p.parse('\uffff');
		Enumeration e = doc.getRoot().getClosureElements();
		for (int i = 0; i < values.length; i++) {
			Tag img = (Tag)e.nextElement();
			// "justify" is not an alignment and gives the default -1, like an img with no align.
			assertEquals(values[i], aligns[i], img.getAlignAttribute((byte) 2, -1));
			// the interned code is kept, a second read gives the same
			assertEquals(values[i], aligns[i], img.getAlignAttribute((byte) 2, -1));
		}
		assertEquals(-1, ((Tag)e.nextElement()).getAlignAttribute((byte) 2, -1));
	}
}
