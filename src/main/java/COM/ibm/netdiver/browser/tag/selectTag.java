/*
 * Builds a form selection control from a select element. On open it reads the name, a size that
 * defaults to 1 and whether a multiple attribute is present. On close it keeps the enclosed
 * optionTag elements in document order. During layout a single-row, single-choice select becomes
 * an AWT Choice and any other select becomes an AWT List. The control is wrapped in a form item,
 * which is registered with the form context and added to the layout.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.BrowserContext;
import COM.ibm.netdiver.browser.HTMLParser;
import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.browser.item.form.FormAttribute;
import COM.ibm.netdiver.browser.item.form.SelectElementItem;
import COM.ibm.netdiver.browser.item.form.TypeChoice;
import COM.ibm.netdiver.browser.item.form.TypeList;
import COM.ibm.netdiver.browser.tag.lib.FormContext;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;
import COM.ibm.netdiver.gui.WebBrowserWindow;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.List;
import java.awt.SystemColor;
import java.util.Enumeration;
import java.util.Vector;

/**
 *  Start Tag <select>
 */
public final class selectTag 
extends		Tag
implements 	FormAttribute {
	String stupid_way = "(c) Copyright Example Works  1997.  All rights reserved.";

private String name;
private int size;
private boolean multiple;

public int id() {
	return 53;
}

/**
 * Filled in closeContextFor and passed to the item in layoutOn; only optionTag objects are added,
 * so the casts in layoutOn hold.
 */
private Vector options = new Vector();

public void openContextFor(HTMLParser parser) {
	name = getAttribute((byte) 38);
	size = getIntegerAttribute((byte) 52, 1);
	multiple = getAttribute((byte) 37) != null;
}

public void closeContextFor(HTMLParser parser) {
	Enumeration elements = getClosureElements();
	while (elements.hasMoreElements()) {
		Object o = elements.nextElement();
		if (o instanceof optionTag) {
			options.addElement(o);
		}
	}
	purgeClosureElements();
}

public void layoutOn(Layout layout) throws LayoutException {
	FormContext context = (FormContext)layout.getContext(FormContext.ID);
	// Outside a form context, or without a name, no control is created and nothing is added to the
	// layout.
	if (	(context == null)
		||	(name == null) ) {
		return;
	}
	Enumeration elements = options.elements();
	Component awtObject = null;
	SelectElementItem item = null;
	// Example: size 1 without multiple gives a drop-down Choice; size 4, or size 1 with multiple,
	// gives a List showing that many rows.
	if (	(size == 1)
		&&	(multiple == false) ) {
		Choice choice = new Choice();
		while (elements.hasMoreElements()) {
			// Each label is the text the option collected when it closed, so options must close
			// before this select lays out.
			choice.addItem(((optionTag)elements.nextElement()).getText());
		}
		awtObject = choice;
		item = new TypeChoice();
	} else {
		List list = new List(size, multiple);
		while (elements.hasMoreElements()) {
			list.addItem(((optionTag)elements.nextElement()).getText());
		}
		awtObject = list;
		item = new TypeList();
	}
	awtObject.setBackground(SystemColor.text);
	awtObject.setForeground(SystemColor.textText);
	// The preferred size the browser window computes for the AWT component becomes the item's
	// width and height.
	WebBrowserWindow browser = ((BrowserContext)layout.getContext(BrowserContext.ID)).browser();
	Dimension dim = browser.calcPreferredSize(awtObject);
	item.initialize(options, this, awtObject, dim.width, dim.height);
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
 *  Return value of this element; a select has none of its own.
 */
public String value() {
	return null;
}

/**
 *  Return if this element is checked.
 */
public boolean checked() {
	return false;
} 

} // class selectTag
