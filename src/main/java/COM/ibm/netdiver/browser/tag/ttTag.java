/*
 * Represents the tt start tag by reusing FixedFontTag's behaviour unchanged and adding only its
 * own fixed id.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.tag.lib.FixedFontTag;

/**
 *  Start Tag <tt>
 */
public final class ttTag
extends		FixedFontTag
{
	String stupid_way = "(c) Copyright Example Works  1997.  All rights reserved.";

public int id()	{ return 67; }

} // class ttTag
