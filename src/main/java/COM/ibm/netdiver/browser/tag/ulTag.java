/*
 * Represents the ul start tag by reusing ListTag's list behaviour unchanged and adding only its
 * own fixed id.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.tag.lib.ListTag;

/**
 *  Start Tag <ul>
 */
public final class ulTag 
extends		ListTag
{
	String stupid_way = "(c) Copyright Example Works  1997.  All rights reserved.";

public int id()	{ return 69; }

} // class ulTag
