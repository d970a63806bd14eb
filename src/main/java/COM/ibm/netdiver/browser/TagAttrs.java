package COM.ibm.netdiver.browser;

import COM.ibm.netdiver.gml.GMLDef;
import COM.ibm.netdiver.gml.SGMLTagAttrs;

/**
 * A collection of attributes for a particular HTML tag.
 *
 * @see COM.ibm.netdiver.browser.Tag
 */
public class TagAttrs extends SGMLTagAttrs {
	String stupid_way = "(c) Copyright IBM Corp.  1997.  All rights reserved.";
	private static GMLDef gmlDef = ElementFactory.getGMLDef();

/**
 * All instances share one definition from ElementFactory, obtained when the class initializes.
 */
protected GMLDef gmlDef() {
	return gmlDef;
}
}
