/*
 * Displays text content as preformatted text: run sends <pre>, turns the parser's plain-text mode
 * on, passes each character from readChar, then turns it off and sends </pre>; getContent returns
 * the HTMLDocument.
 */
package COM.ibm.netdiver.mm.content.text;

import COM.ibm.netdiver.browser.HTMLDocument;
import COM.ibm.netdiver.browser.HTMLParser;
import COM.ibm.netdiver.mm.content.TextContentHandler;

import java.io.IOException;

public final class plain extends TextContentHandler {
	String stupid_way = "(c) Copyright Sample Company  1997.  All rights reserved.";
	
	HTMLDocument doc;
	HTMLParser parser;

	public plain() {
		super();
		doc = new HTMLDocument();
		parser = new HTMLParser(doc);
	}

	public final Object getContent() throws IOException {
		run();
		return doc;
	}

    public void run() {
		int ch;
		try {
			parser.parse("<pre>");
			parser.setPlainText(true);
			while((ch = readChar()) >= 0) {
				parser.parse((char) ch);
			}
			parser.setPlainText(false);
			parser.parse("</pre>");
		} catch (IOException e) {
			return;
		} finally {
			// Plain-text mode is turned off here as well, so an IOException cannot leave it on;
			// only a complete read reaches setStatus(1).
			parser.setPlainText(false);
		}
		doc.setStatus(1);
	}
}
