/*
 * Checks URI composition the way a page resolves its links: dot segments, fragment-only,
 * root-relative and network-path references against http, ftp and file bases. It also checks that
 * toExternalForm writes a parsed URI back in its own form, with or without a scheme or host.
 */
package COM.ibm.netdiver.net;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The URI rules links, images and listings rest on: relative references composed with a page URL.
 */
public class URITest {
	/**
	 * Parses both strings and composes them with getComposed; a malformed string throws
	 * MalformedURIException.
	 */
	static String compose(String base, String rel) throws MalformedURIException {
		return URI.getComposed(new URI(base), new URI(rel)).toExternalForm();
	}

	@Test
	public void composesRelativeReferences() throws Exception {
		String page = "http://127.0.0.1:8080/a/b/page.html?x=1#top";
		assertEquals("http://127.0.0.1:8080/a/c/d.html#sec", compose(page, "../c/d.html#sec"));
		// A fragment-only reference keeps the base path but drops its query ?x=1 and its fragment.
		assertEquals("http://127.0.0.1:8080/a/b/page.html#sec", compose(page, "#sec"));
		assertEquals("http://127.0.0.1:8080/a/b/sub/", compose(page, "./sub/"));
		// Three ".." segments from /a/b/ climb past the root and stop there.
		assertEquals("http://127.0.0.1:8080/up.html", compose(page, "../../../up.html"));
		assertEquals("http://127.0.0.1:8080/top/x.gif", compose(page, "/top/x.gif"));
		// A network-path reference keeps only the base's scheme; host, port and path come from the
		// reference.
		assertEquals("http://127.0.0.1:81/x.html", compose(page, "//127.0.0.1:81/x.html"));
		assertEquals("ftp://127.0.0.1:2121/pub/f.txt", compose("ftp://127.0.0.1:2121/pub/", "f.txt"));
		assertEquals("file:/tmp/c.html#n", compose("file:/tmp/a/b.html", "../c.html#n"));
		assertEquals("file:/tmp/top/x.gif", compose("file:/tmp/a/b.html", "/tmp/top/x.gif"));
	}

	@Test
	public void writesPathsAsParsedAndTakesTheBaseOfARelativeURI() throws Exception {
		assertEquals("http:/a/b.html", new URI("http:/a/b.html").toExternalForm());
		assertEquals("/a/b.html", new URI("/a/b.html").toExternalForm());
		assertEquals("a/b.html#n", new URI("a/b.html#n").toExternalForm());
		assertEquals("mailto:me@127.0.0.1", new URI("mailto:me@127.0.0.1").toExternalForm());
		// The expected result takes scheme, host and port from the first URI and resolves c.html
		// at the root, not under /a/.
		URI uri = new URI(new URI("http://127.0.0.1:8080/a/"), new URI("c.html"));
		assertTrue(uri.isAbsolute());
		assertEquals("127.0.0.1", uri.getHost());
		assertEquals("http://127.0.0.1:8080/c.html", uri.toExternalForm());
	}
}
