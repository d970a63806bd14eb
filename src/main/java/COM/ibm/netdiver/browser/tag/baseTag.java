package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.HTMLParser;
import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.net.MalformedURIException;
import COM.ibm.netdiver.net.URI;

/**
 * The page's base: its href becomes the document base that relative URLs of the page are
 * resolved against.
 */
public final class baseTag extends Tag {

	public int id() { return 6; }
	public boolean isClosure() { return false; }

	/**
	 * A missing or malformed href leaves the page's own URL as its base.
	 */
	public void openContextFor(HTMLParser p) {
		String href = getAttribute((byte) 27);
		if (href == null)
			return;
		// A parse error is swallowed so one bad base does not stop the page; the base already in
		// force stays.
		try {
			p.getHTMLDocument().setDocumentBase(new URI(href));
		} catch (MalformedURIException e) {
		}
	}

}
