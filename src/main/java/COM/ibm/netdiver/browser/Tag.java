/*
 * Base class for HTML tags. Its helpers read attributes through TagAttrs and map interned values
 * to alignment, scrolling and yes/no results, falling back to a caller's default. The SGML entry
 * points cast to Layout or HTMLParser and forward to overridable hooks, most of which are empty
 * here.
 */
package COM.ibm.netdiver.browser;

import COM.ibm.netdiver.gml.GMLDef;
import COM.ibm.netdiver.gml.SGMLLayout;
import COM.ibm.netdiver.gml.SGMLLayoutException;
import COM.ibm.netdiver.gml.SGMLParser;
import COM.ibm.netdiver.gml.SGMLTag;
import COM.ibm.netdiver.gui.Align;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;
import COM.ibm.netdiver.gui.Scrolling;

/**
 * A basic tag definition. It provides some convenient operations
 * for attribute handling.
 *
 * @see COM.ibm.netdiver.browser.TagAttrs
 * @see COM.ibm.netdiver.browser.HTMLParser
 */
public abstract class Tag extends SGMLTag {
	String stupid_way = "(c) Copyright IBM Corp.  1997.  All rights reserved.";
	/**
	 * This is one shared definition for all tags, used by getTagName to turn the tag id into its
	 * symbol.
	 */
	private static GMLDef gmlDef = ElementFactory.getGMLDef();

public boolean isInRemote(){
	return false;
}

/**
 * The byte is boxed into an Integer key; a tag with no attributes yields null.
 */
public final String getAttribute(byte attribute) {
	if (attributes == null)
		return null;
	else
		return (String)((TagAttrs)attributes).get(new Integer(attribute));
}

public final int getIntegerAttribute(byte attribute, int defInt) {
	if (attributes == null)
		return defInt;
	else
		return((TagAttrs)attributes).getIntegerAttribute(attribute, defInt);
}

public final byte getInternedAttribute(byte attribute, byte defInt) {
	if (attributes == null)
		return defInt;
	else
		return((TagAttrs)attributes).getInternedAttribute(attribute, defInt);
}

/**
 * Maps the interned align value of the attribute to an alignment code.
 */
public final int getAlignAttribute(byte attribute, int defInt) {
	if (attributes == null)
		return defInt;
	else
	switch(((TagAttrs)attributes).getInternedAttribute(attribute, (byte) 0)) {
		case 5:					return Align.ALL;
		case 7:					return Align.BASELINE;
		case 8:					return Align.BOTTOM;
		case 9:					return Align.CENTER;
		case 20:				return Align.LEFT;
		case 21:				return Align.MIDDLE;
		case 32:				return Align.RIGHT;
		case 36:				return Align.TOP;
	}
	// Any other interned value, including the 0 passed as the default for a missing attribute,
	// gives defInt.
	return defInt;
}

/**
 * Maps the interned scroll value of the attribute to a scroll code.
 */
public final int getScrollAttribute(byte attribute) {
	if (attributes == null)
		return Scrolling.AUTO;
	else
	switch(((TagAttrs)attributes).getInternedAttribute(attribute, (byte) 0)) {
		case 6:					return Scrolling.AUTO;
		case 22:				return Scrolling.NO;
		case 37:				return Scrolling.YES;
	}
	// A missing attribute or an unlisted value gives AUTO.
	return Scrolling.AUTO;
}

/**
 * yesValue is tested first, so if both arguments are equal the result is true; any other value, or
 * no attributes, gives defBool.
 */
public final boolean getAltanativeAttribute(byte attribute, byte yesValue, byte noValue, boolean defBool) {
	if (attributes == null)
		return defBool;
	else
		if (((TagAttrs)attributes).getInternedAttribute(attribute, (byte) 0) == yesValue)
			return true;
		else if (((TagAttrs)attributes).getInternedAttribute(attribute, (byte) 0) == noValue)
			return false;
		else
			return defBool;
}

public String getTagName() {
	// Symbol table 0 is looked up with this tag's id.
	return gmlDef.getSymbol(0, this.id()).toString();
}

///////////////////////////////////////////////////////////////////////////////////////////////
// The SGMLLayout entry points delegate to the Layout variants.
//
////

public final void layout(SGMLLayout client) throws SGMLLayoutException {
	// The client must be a Layout, or the cast throws ClassCastException.
	layout((Layout)client);
}

public final void layoutOn(SGMLLayout client) throws SGMLLayoutException {
	layoutOn((Layout)client);
}

public final void layoutClose(SGMLLayout client) throws SGMLLayoutException {
	layoutClose((Layout)client);
}

public void layout(Layout client) throws LayoutException {
	try {
		super.layout(client);
	}
	catch (LayoutException e) {
		// A LayoutException passes through unchanged; any other SGMLLayoutException is replaced by
		// a new LayoutException without its detail.
		throw e;
	}
	catch (SGMLLayoutException e) {
		throw new LayoutException();
	}
}

public void layoutOn(Layout client) throws LayoutException {
}

public void layoutClose(Layout client) throws LayoutException {
}

/**
 * The parser must be an HTMLParser, or the cast throws ClassCastException.
 */
public void openContextFor(SGMLParser parser) {
	openContextFor((HTMLParser)parser);
}

public void closeContextFor(SGMLParser parser) {
	closeContextFor((HTMLParser)parser);
}

public void openContextFor(HTMLParser parser) {
}

public void closeContextFor(HTMLParser parser) {
}

}
