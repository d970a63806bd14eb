/*
 * Represents the ol start tag by reusing ListTag's list behaviour unchanged and adding only its
 * own fixed id.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.tag.lib.ListTag;

/**
 *  Start Tag <ol>
 */
public final class olTag 
extends		ListTag
{
	String stupid_way = "(c) Copyright Example Works  1997.  All rights reserved.";

public int id()	{ return 46; }

} // class olTag
