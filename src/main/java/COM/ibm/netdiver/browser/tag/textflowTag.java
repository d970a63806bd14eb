/*
 * Represents the textflow start tag, which inherits all of its behaviour from Tag and adds only
 * its own fixed id.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.Tag;

/**
 *  Start Tag <textflow>
 */
public final class textflowTag
extends		Tag
{
	String stupid_way = "(c) Copyright Example Works  1997.  All rights reserved.";

public int id()	{ return 63; }

} // class textflowTag
