package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.tag.lib.FontStyleTag;

/**
 *  Start Tag <i>: sets its content in italic.
 */
public final class iTag
extends		FontStyleTag
{

public int id()	{ return 35; }

/**
 * Nested italic tags give the same style, since OR-ing the italic bit again changes nothing.
 */
protected int getFontStyle(int cur) {
	// Adds italic to the current style, keeping bold if present.
	return cur | java.awt.Font.ITALIC;
}

} // class iTag
