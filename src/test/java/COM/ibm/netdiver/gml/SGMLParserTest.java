package COM.ibm.netdiver.gml;

import static org.junit.Assert.*;

import COM.ibm.netdiver.browser.HTMLDocument;
import COM.ibm.netdiver.browser.HTMLParser;
import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.util.AssocList;
import COM.ibm.netdiver.util.CharBuffer;
import COM.ibm.netdiver.util.Table;

import java.util.Enumeration;

import org.junit.Test;

/**
 * The HTML parser's rules: entities, comments, end tags the HTML definition lets a document
 * leave out, and attribute values.
 */
public class SGMLParserTest {
	/** Parses html to the end, the way a text/html page is read. */
	private static Tag parse(String html) {
		HTMLDocument doc = new HTMLDocument();
		HTMLParser p = new HTMLParser(doc);
		p.parse(html);
		p.parse('\uffff');
		return doc.getRoot();
	}

	/** The tree under tag as markup with every end tag written out. */
	private static String tree(SGMLTag tag) {
		String s = "";
		for (Enumeration e = tag.getClosureElements(); e.hasMoreElements();) {
			Object o = e.nextElement();
			if (o instanceof SGMLTag) {
				String name = ((SGMLTag)o).getTagName();
				// Text shows in brackets, and a tag's end tag only when isClosure() holds; for
				// example "<p>one<p>two" gives "<p>[one]</p><p>[two]</p>".
				s += "<" + name + ">" + tree((SGMLTag)o) + (((SGMLTag)o).isClosure() ? "</" + name + ">" : "");
			} else
				s += "[" + o + "]";
		}
		return s;
	}

	@Test
	public void decodesEntities() {
		// a blank after a reference or a bare '&' is kept like after any other character; an
		// unknown name stays as text
		assertEquals("[a & b <c> \u00e9t\u00e9 \u00c4 x & y AT&T]",
			tree(parse("a &amp; b &lt;c&gt; &#233;t&eacute; &Auml; x & y AT&T")));
	}

	@Test
	public void skipsComments() {
		// The tag and the "--" pairs inside the comment are not parsed, and the text on either
		// side stays as two elements.
		assertEquals("[x][z]", tree(parse("x<!-- a <b>y</b> -- -->z")));
		assertEquals("[x][z]", tree(parse("x<!DOCTYPE html>z")));
	}

	@Test
	public void closesOptionalEndTags() {
		// Each p ends at the next p or at h1, and the blank before b stays in the text.
		assertEquals("<p>[one]</p><p>[two ]<b>[bold]</b></p><h1>[head]</h1>",
			tree(parse("<p>one<p>two <b>bold</b><h1>head</h1>")));
		assertEquals("<ul><li>[a]</li><li>[b]</li></ul>", tree(parse("<ul><li>a<li>b</ul>")));
		assertEquals("<dl><dt>[t]</dt><dd>[d]</dd><dt>[u]</dt></dl>", tree(parse("<dl><dt>t<dd>d<dt>u</dl>")));
		// td ends at th, th ends at the next tr, and </table> ends the open cell and row.
		assertEquals("<table><tr><td>[1]</td><th>[2]</th></tr><tr><td>[3]</td></tr></table>",
			tree(parse("<table><tr><td>1<th>2<tr><td>3</table>")));
	}

	/** A tag named as written; li closes optionally. */
	static final class T extends SGMLTag {
		String name;
		T(String name) {
			this.name = name;
		}
		public int id() {
			return name.hashCode();
		}
		public boolean isOptional() {
			// Only li has an optional end tag; every other tag needs its own.
			return name.equals("li");
		}
		public String getTagName() {
			return name;
		}
		public void layoutOn(SGMLLayout l) {
		}
		public void layoutClose(SGMLLayout l) {
		}
	}

	static final SGMLElementFactory factory = new SGMLElementFactory() {
		public SGMLTag createTag(String name) {
			return new T(name);
		}
		public SGMLText createText(CharBuffer text) {
			// The text is read as the element is made, and the element keeps only this string.
			final String s = text.toString();
			return new SGMLText() {
				public void layout(SGMLLayout l) {
				}
				public String toString() {
					return s;
				}
			};
		}
		public AssocList createTagAttributes() {
			return new AssocList();
		}
	};

	/** Without a definition nothing is implied; a container whose end tag is required stays open. */
	@Test
	public void closesOnlyOptionalEndTagsOfItsDefinition() {
		T root = new T("root");
		new SGMLParser(factory, root).parse("<ul><li>a<li>b</ul>");
		// Without a definition, a second li nests in the first, and </ul> then closes both.
		assertEquals("<ul><li>[a]<li>[b]</li></li></ul>", tree(root));
		// here no tag holds a p
		GMLDef def = new GMLDef(new Table[0]) {
			public boolean contents(SGMLTag parent, SGMLTag child) {
				return !child.getTagName().equals("p");
			}
		};
		root = new T("root");
		new SGMLParser(def, factory, root).parse("<ul><li>a<p>b</ul>");
		// li ends because it may not hold p and its end tag is optional; ul's end tag is required,
		// so p goes into ul anyway.
		assertEquals("<ul><li>[a]</li><p>[b]</p></ul>", tree(root));
	}

	/** An empty tag or end tag is dropped, and the page goes on. */
	@Test
	public void dropsEmptyTags() {
		// Each empty tag splits the text but adds no element.
		assertEquals("[a ][b ][c]", tree(parse("a <>b </>c")));
	}

	/** A value left empty at the end of a tag ("border=") used to throw out of the parser. */
	@Test
	public void readsAttributes() {
		Tag img = (Tag)parse("<IMG SRC=\"a b.gif\" alt='x y' width = 10 ismap border=>")
			.getClosureElements().nextElement();
		assertEquals("a b.gif", img.getAttribute((byte) 53));
		assertEquals("x y", img.getAttribute((byte) 4));
		assertEquals(10, img.getIntegerAttribute((byte) 67, 0));
		// An attribute with no value and one with "=" and nothing after both read as an empty
		// string.
		assertEquals("", img.getAttribute((byte) 30));
		assertEquals("", img.getAttribute((byte) 8));
		// a tag is never equal to anything but a tag
		assertFalse(img.equals((Object) "img"));
		// null gives false rather than an exception.
		assertFalse(img.equals((Object) null));
	}
}
