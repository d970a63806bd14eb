package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.Tag;

/**
 *  Start Tag <html>: the document element; its content is laid out as is.
 */
public final class htmlTag
extends		Tag
{

/**
 * No layout methods are overridden here; the base Tag behaviour applies.
 */
public int id()	{ return 34; }

} // class htmlTag
