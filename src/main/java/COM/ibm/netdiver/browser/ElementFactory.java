package COM.ibm.netdiver.browser;

import COM.ibm.netdiver.gml.GMLDef;
import COM.ibm.netdiver.gml.HTML;
import COM.ibm.netdiver.gml.NotSupportedTagException;
import COM.ibm.netdiver.gml.SGMLElementFactory;
import COM.ibm.netdiver.gml.SGMLTag;
import COM.ibm.netdiver.gml.SGMLTagFactory;
import COM.ibm.netdiver.gml.SGMLText;
import COM.ibm.netdiver.util.AssocList;
import COM.ibm.netdiver.util.CharBuffer;

/**
 * Makes the HTML tree for the parser: a tag named x is an instance of browser.tag.xTag, text is
 * HTMLText and attributes are TagAttrs. Also holds the HTML definition shared by tags and
 * attributes.
 */
public class ElementFactory implements SGMLElementFactory {
	/**
	 * One definition for the whole browser, made when the class loads and shared by all factories.
	 */
	private static final GMLDef gmlDef = new HTML();
	/** Looks tag classes up in the "tag" package beside this class. */
	private SGMLTagFactory tagFactory = new SGMLTagFactory(this, "tag");

	public static GMLDef getGMLDef() {
		return gmlDef;
	}

	public SGMLTag createTag(String name) throws NotSupportedTagException {
		return tagFactory.createTag(name);
	}

	public SGMLText createText(CharBuffer text) {
		// Every run of character data becomes an HTMLText node.
		return new HTMLText(text);
	}

	public AssocList createTagAttributes() {
		return new TagAttrs();
	}
}
