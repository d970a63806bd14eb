/*
 * Represents the meta start tag, which has a fixed id and reports through isClosure that it is not
 * a closure.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.Tag;

/**
 *  Start Tag <meta>
 */
public final class metaTag 
extends		Tag
{
	String stupid_way = "(c) Copyright Example Works  1997.  All rights reserved.";

public int id()	{ return 44; }

public boolean isClosure() {
	return false;
}

} // class metaTag
