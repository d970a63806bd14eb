/*
 * Abstract SGML text element that subclasses lay out into an SGMLLayout, which may fail with
 * SGMLLayoutException.
 */
package COM.ibm.netdiver.gml;

abstract public class SGMLText
implements SGMLElement {
	
	String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";
	public abstract void layout(SGMLLayout l) throws SGMLLayoutException;
	
}
