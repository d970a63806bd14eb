package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.tag.lib.FontStyleTag;

/**
 *  Start Tag <b>: sets its content in bold.
 */
public final class bTag
extends		FontStyleTag
{

public int id()	{ return 5; }

/**
 * Nested bold tags give the same style, since OR-ing the bold bit again changes nothing.
 */
protected int getFontStyle(int cur) {
	// Adds bold to the current style, keeping italic if present.
	return cur | java.awt.Font.BOLD;
}

} // class bTag
