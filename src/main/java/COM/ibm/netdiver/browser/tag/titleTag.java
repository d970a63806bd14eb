/*
 * On close, titleTag joins the enclosed text pieces and removes one trailing space. If anything
 * remains, it sets that text as the document's title, so a title holding only " " leaves the
 * current title as it was.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.HTMLParser;
import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.gml.SGMLText;

import java.util.Enumeration;

/**
 *  Start Tag <title>
 */
public final class titleTag
extends		Tag
{
	String stupid_way = "(c) Copyright Example Works  1997.  All rights reserved.";

public int id()	{ return 65; }

public void closeContextFor(HTMLParser parser) {
	Enumeration elements = getClosureElements();
	StringBuffer buf = new StringBuffer();
	while (elements.hasMoreElements()) {
		Object o = elements.nextElement();
		if (o instanceof SGMLText) {
			buf.append(o.toString());
		}
	}
	String title = buf.toString();
	if (title.endsWith(" ")) {
		title = title.substring(0, title.lastIndexOf(' '));
	}
	if (title.length() > 0) {
		parser.getHTMLDocument().setTitle(title);
	}
	purgeClosureElements();
}

} // class titleTag
