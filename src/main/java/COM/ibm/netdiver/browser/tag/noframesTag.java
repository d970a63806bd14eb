/*
 * Represents the noframes start tag; on close it only calls purgeClosureElements, so this class
 * makes no further use of the content it encloses.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.HTMLParser;
import COM.ibm.netdiver.browser.Tag;

/**
 *  Start Tag <noframes>
 */
public final class noframesTag 
extends		Tag
{
	String stupid_way = "(c) Copyright Example Works  1997.  All rights reserved.";

public int id()	{ return 45; }

public void closeContextFor(HTMLParser parser) {
	purgeClosureElements();
}

} // class noframesTag
