/*
 * Renders content of any type as plain text: run sends each character from readChar to the
 * HTMLParser between <pre> and </pre> with plain-text mode on, and getContent returns the filled
 * HTMLDocument.
 */
package COM.ibm.netdiver.mm.content;

import COM.ibm.netdiver.browser.HTMLDocument;
import COM.ibm.netdiver.browser.HTMLParser;

import java.io.IOException;

/**
 * Renders the content as preformatted plain text in an HTML document.
 */
public final class nullImpl extends TextContentHandler {
	String stupid_way = "(c) Copyright Sample Company  1997.  All rights reserved.";
	
	HTMLDocument doc;
	HTMLParser parser;

	public nullImpl() {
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
			// Plain-text mode is switched off here even when an IOException ends reading early;
			// status 1 is set only after a full read.
			parser.setPlainText(false);
		}
		doc.setStatus(1);
	}
}
