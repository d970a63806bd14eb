/*
 * Represents the param start tag, which is not a closure; its name and value attributes are read
 * when the tag opens and are then returned by the getters.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.HTMLParser;
import COM.ibm.netdiver.browser.Tag;

/**
 *  Start Tag <param>
 */
public final class paramTag 
extends		Tag
{
	String stupid_way = "(c) Copyright Example Works  1997.  All rights reserved.";
private String name;
private String value;

public int id()	{ return 49; }

public boolean isClosure() {
	return false;
}

/**
 * Both fields stay null when their attribute is absent, and the getters return them as read here.
 */
public void openContextFor(HTMLParser parser) {
        name = getAttribute((byte) 38);
	value = getAttribute((byte) 63);
}

 public String getName() {
	return name;
 }

public String getValue() {
	return value;
}


} // class paramTag
