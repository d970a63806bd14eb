/*
 * Builds a multi-line text form field from a textarea element. On open it reads the name, rows and
 * cols, with rows and cols defaulting to 0. On close it joins the enclosed text pieces into the
 * initial content. During layout it creates an AWT TextArea with that content and sizes it through
 * the browser window. The field is then wrapped in a text form item and registered with both the
 * form context and the layout, while the name and text serve as the element's form name and value.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.BrowserContext;
import COM.ibm.netdiver.browser.HTMLParser;
import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.browser.item.form.FormAttribute;
import COM.ibm.netdiver.browser.item.form.FormElementItem;
import COM.ibm.netdiver.browser.item.form.TypeText;
import COM.ibm.netdiver.browser.tag.lib.FormContext;
import COM.ibm.netdiver.gml.SGMLText;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;
import COM.ibm.netdiver.gui.WebBrowserWindow;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.TextArea;
import java.util.Enumeration;

/**
 *  Start Tag <textarea>
 */
public final class textareaTag 
extends		Tag
implements 	FormAttribute {
	String stupid_way = "(c) Copyright Example Works  1997.  All rights reserved.";

private String name;
private int rows;
private int cols;
private String text;

public int id() {
	return 62;
}

public void openContextFor(HTMLParser parser) {
	name = getAttribute((byte) 38);
	rows = getIntegerAttribute((byte) 47, 0);
	cols = getIntegerAttribute((byte) 19, 0);
}

public void closeContextFor(HTMLParser parser) {
	StringBuffer buf = new StringBuffer();
	Enumeration elements = getClosureElements();
	while (elements.hasMoreElements()) {
		Object o = elements.nextElement();
		// Only text pieces are collected, so any nested tags are left out of the content.
		if (o instanceof SGMLText) {
			buf.append(o.toString());
		}
	}
	text = buf.toString();
	// Removes one trailing space, so "abc " becomes "abc" and a lone " " becomes empty.
	if (text.endsWith(" ")) {
		text = text.substring(0, text.lastIndexOf(' '));
	}
	purgeClosureElements();
}

public void layoutOn(Layout layout) throws LayoutException {
	FormContext context = (FormContext)layout.getContext(FormContext.ID);
	// The field is skipped without a form context or a name, or unless both rows and cols are
	// positive, so a textarea missing cols is never shown.
	if (	(context == null)
		||	(name == null)
		||	(rows <= 0)
		||	(cols <= 0) ) {
		return;
	}
	WebBrowserWindow browser = ((BrowserContext)layout.getContext(BrowserContext.ID)).browser();
	Component awtObject = new TextArea(text, rows, cols);
	awtObject.setBackground(SystemColor.text);
	awtObject.setForeground(SystemColor.textText);
	Dimension dim = browser.calcPreferredSize(awtObject);
	FormElementItem item = new TypeText();
	item.initialize(this, awtObject, dim.width, dim.height);
	context.addFormElement(item);
	layout.addItem(item);
}

/**
 *  Return the name of this element.
 */
public String name() {
	return name;
}

/**
 *  Return value of this element, the text it contains.
 */
public String value() {
	return text;
}

/**
 *  Return if this element is checked.
 */
public boolean checked() {
	return false;
}

} // class textareaTag
