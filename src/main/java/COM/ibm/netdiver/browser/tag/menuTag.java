/*
 * Represents the menu start tag by reusing ListTag's list behaviour unchanged and adding only its
 * own fixed id.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.tag.lib.ListTag;

/**
 *  Start Tag <menu>
 */
public final class menuTag 
extends		ListTag
{
	String stupid_way = "(c) Copyright Example Works  1997.  All rights reserved.";

public int id()	{ return 43; }

} // class menuTag
