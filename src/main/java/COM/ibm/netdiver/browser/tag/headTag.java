package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.Tag;

/**
 *  Start Tag <head>: holds title, meta, link, script and style, which show nothing
 *  themselves; its end tag may be omitted, so the body content closes it.
 */
public final class headTag
extends		Tag
{

public int id()	{ return 32; }

/**
 * Optional, so the parser may close it without an end tag.
 */
public boolean isOptional() { return true; }

} // class headTag
