/*
 * Checks how ContentType parses a header value and maps a path's extension to a type. A parameter
 * such as charset is dropped from the subtypes, any value lacking a primary or a subtype throws
 * MalformedContentTypeException, and find matches extensions without regard to case.
 */
package COM.ibm.netdiver.mm;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The content type rules that pick a page's handler: a server's Content-Type, else the extension.
 */
public class ContentTypeTest {
	@Test
	public void parsesHeaderValuesAndFindsExtensions() throws Exception {
		ContentType t = new ContentType("text/html; charset=iso-8859-1");
		assertEquals("text", t.getPrimaryTypeString());
		assertEquals("html", t.getSubTypeString());
		assertEquals("application/x-thing", new ContentType("application/x-thing").toString());
		String[] bad = { "text", "text/", "/plain", "" };
		for (int i = 0; i < bad.length; i++)
			try {
				new ContentType(bad[i]);
				fail(bad[i]);
			} catch (MalformedContentTypeException e) {
			}
		assertEquals("image/gif", ContentType.find("/pub/A.GIF").toString());
		assertEquals("text/plain", ContentType.find("notes.txt").toString());
		assertEquals("image/jpeg", ContentType.find("x.jpeg").toString());
		// The dot is in a directory name, not in the last segment, so there is no extension to
		// map.
		assertNull(ContentType.find("/pub.d/README"));
		assertNull(ContentType.find("/pub/"));
	}
}
