package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.HTMLParser;
import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.browser.item.form.SelectElement;
import COM.ibm.netdiver.gml.SGMLText;

import java.util.Enumeration;

/**
 *  Start Tag <option>
 */
public final class optionTag 
extends	Tag 
implements 	SelectElement {
	String stupid_way = "(c) Copyright Example Works  1997.  All rights reserved.";

private String value;
private boolean selected;
private String text;

public int id() {
	return 47;
}

/**
 * The end tag may be omitted, so an option can be closed implicitly by the next one.
 */
public boolean isOptional() {
	return true;
}

public void openContextFor(HTMLParser parser) {
	value = getAttribute((byte) 63);
	// Only the presence of the attribute matters; any value, even an empty one, selects the
	// option.
	selected = getAttribute((byte) 50) != null;
}

public void closeContextFor(HTMLParser parser) {
	StringBuffer buf = new StringBuffer();
	Enumeration elements = getClosureElements();
	while (elements.hasMoreElements()) {
		Object o = elements.nextElement();
		if (o instanceof SGMLText) {
			buf.append(o.toString());
		}
	}
	text = buf.toString();
	// Only one trailing space is dropped: "Red  " becomes "Red " because lastIndexOf finds the
	// final space.
	if (text.endsWith(" ")) {
		text = text.substring(0, text.lastIndexOf(' '));
	}
	// Without a value attribute the displayed text is used as the value, so value() is never null
	// after close.
	if (value == null) {
		value = text;
	}
	// Purged after reading, so the collected text is not laid out again as page content.
	purgeClosureElements();
}

/**
 *  Return the value of text contained in this element.
 */
public String getText() {
	return text;
}

/**
 *  Return the value of value attribute of this element.
 */
public String value() {
	return value;
}

/**
 *  Return if this element is selected.
 */
public boolean selected() {
	return selected;
} 

} // class optionTag
