/*
 * Parses text content as HTML: run passes each character from readChar, which turns line endings
 * into newlines and tabs into spaces, to an HTMLParser, and getContent returns the resulting
 * HTMLDocument.
 */
package COM.ibm.netdiver.mm.content.text;

import COM.ibm.netdiver.browser.HTMLDocument;
import COM.ibm.netdiver.browser.HTMLParser;
import COM.ibm.netdiver.mm.content.TextContentHandler;

import java.io.IOException;

public final class html extends TextContentHandler {
	String stupid_way = "(c) Copyright Sample Company  1997.  All rights reserved.";
	
	//Document built from the content.
	HTMLDocument doc;
	//Parser that fills doc.
	HTMLParser parser;
	
	public html(){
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
			while((ch = readChar()) >= 0) {
				parser.parse((char) ch);
			}
			parser.parse('\uffff');
		} catch (IOException e) {
			return;
		}
		doc.setStatus(1);
	}
}
