package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.tag.lib.FontSizeTag;
import COM.ibm.netdiver.gui.TextStyle;

/**
 *  Start Tag <big>: sets its content one font size larger.
 */
public final class bigTag
extends		FontSizeTag
{

public int id()	{ return 7; }

/**
 * Clamped so nested big tags at the top stay there: with n sizes, index n-1 stays n-1.
 */
protected int getFontSizeIndex(int cur) {
	// Steps one size larger but never past the largest index.
	return Math.min(cur + 1, TextStyle.FONTSIZE.length - 1);
}

} // class bigTag
