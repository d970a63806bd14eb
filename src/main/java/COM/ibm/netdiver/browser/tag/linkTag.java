package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.Tag;

/**
 *  Start Tag <link>: a relation to another document, which is not shown.
 */
public final class linkTag
extends		Tag
{

/**
 * Tag code 41 is link in the HTML tag table.
 */
public int id()	{ return 41; }

/**
 * A link tag never has an end tag, so no closure elements are collected.
 */
public boolean isClosure() {
	return false;
}

} // class linkTag
