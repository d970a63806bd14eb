/*
 * Feeds FtpDocGenerator a directory listing of CRLF-terminated names and reads back the HTML page
 * that generateDirDoc makes for a given path. The page must hold the path in its heading and one
 * link per name, and names and the path that contain markup must be escaped.
 */
package COM.ibm.netdiver.net.ftp;

import static org.junit.Assert.*;

import COM.ibm.netdiver.util.ASCIIInputStream;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;

/**
 * The listing page made from a directory's names: one link per entry, however many there are.
 */
public class FtpDocGeneratorTest {
	@Test
	public void listsEveryEntryAsALinkToIt() throws Exception {
		// Two named entries, a blank line that yields no link, and 300 generated names give the
		// 302 links counted below.
		StringBuffer names = new StringBuffer("my notes.txt\r\n\r\nsub/\r\n");
		for (int i = 0; i < 300; i++)
			names.append("file").append(i).append(".txt\r\n");
		InputStream in = new FtpDocGenerator(new ASCIIInputStream(
			new ByteArrayInputStream(names.toString().getBytes("ISO-8859-1")))).generateDirDoc("/pub");
		String page = new String(in.readAllBytes(), "ISO-8859-1");
		assertTrue(page, page.contains("(/pub)</h1>"));
		assertTrue(page, page.contains("<a href=\"sub/\">sub/</a>"));
		assertTrue(page, page.contains("<a href=\"file299.txt\">file299.txt</a>"));
		// The page must end with the closing tags and a CRLF, even after 300 entries.
		assertTrue(page, page.endsWith("</body></html>\r\n"));
		// Splitting on the link prefix gives one more piece than there are links, hence the minus
		// one.
		assertEquals(302, page.split("<a href=").length - 1);
	}

	@Test
	public void writesMarkupInNamesAsText() throws Exception {
		InputStream in = new FtpDocGenerator(new ASCIIInputStream(new ByteArrayInputStream(
			"a&b <i>\"c\".txt\r\n".getBytes("ISO-8859-1")))).generateDirDoc("<b>d");
		String page = new String(in.readAllBytes(), "ISO-8859-1");
		// The path in the heading is written with entities, so its tag is not read as markup.
		assertTrue(page, page.contains("(&lt;b&gt;d)</h1>"));
		// the link gives the name through URI escapes, which the link's URI decodes
		assertTrue(page, page.contains("<a href=\"a%26b %3Ci%3E%22c%22.txt\">a&amp;b &lt;i&gt;&quot;c&quot;.txt</a>"));
	}
}
