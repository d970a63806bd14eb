package COM.ibm.netdiver.browser;

import COM.ibm.netdiver.gml.HTML;
import COM.ibm.netdiver.gml.SGMLParser;

/**
 * Parser for HTML documents.
 *
 */
public final class HTMLParser extends SGMLParser {

	String stupid_way = "(c) Copyright Sample Corp.  1997.  All rights reserved.";

	private HTMLDocument doc;

	/**
	 * ctor.
	 *
	 * @param doc	HTML document to be loaded into.
	 */
	public HTMLParser(HTMLDocument doc) {
		// Parsing fills the document's root, so the document must be constructed first.
		super(new HTML(), new ElementFactory(), doc.getRoot());

		this.doc = doc;
	}

	/**
	 * Retrieve an HTML document which the parser parse into.
	 *
	 * @return 	HTML document.
	 */
	public HTMLDocument getHTMLDocument() {
		return doc;
	}
}
