package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.tag.lib.FixedFontTag;

/**
 *  Start Tag <kbd>: keyboard input, in the fixed font of FixedFontTag.
 */
public final class kbdTag
extends		FixedFontTag
{

/**
 * Only the id is its own; all layout comes from FixedFontTag.
 */
public int id()	{ return 39; }

} // class kbdTag
