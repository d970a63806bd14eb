/*
 * Takes a text color from one attribute when its context opens. During layout, after the base
 * class's layoutOn, it adjusts the font size index from another attribute.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.HTMLParser;
import COM.ibm.netdiver.browser.tag.lib.ColoredTextStyleTag;
import COM.ibm.netdiver.gui.GraphicUtil;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;
import COM.ibm.netdiver.gui.TextStyle;

import java.awt.Color;

public class fontTag extends ColoredTextStyleTag {
	String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
	
	private Color color;
	
	public int id() {
		return 22;
	}
	
	protected Color getColor() {
		return color;
	}
	
	public void openContextFor(HTMLParser p) {
		color = GraphicUtil.makeColor(getAttribute((byte) 18));
	}
	
	public final void layoutOn (Layout l) throws LayoutException {
		super.layoutOn(l);
		String var = getAttribute((byte) 52);
		if (var == null) return;

		// variation may be relative (e.g. +1) or absolute (e.g. 2)
		boolean plusSign = var.startsWith("+");
		boolean minusSign = var.startsWith("-");
		// A leading sign is stripped before parsing, so "+2" parses as 2. A value that still fails
		// to parse leaves the size unchanged.
		String num = (plusSign || minusSign ? var.substring(1) : var);

		int intVar = 0, newIdx = 0;
		try { intVar = Integer.parseInt(num, 10); }
		catch (NumberFormatException e) { return; }

		// For example, with current index 3, "+2" gives 5, "-5" gives -2 (clamped below to 0), and
		// "4" gives index 3.
		if      (plusSign)  {newIdx = style.fontSizeIndex() + intVar;}
		else if (minusSign) {newIdx = style.fontSizeIndex() - intVar;}
		else                 {newIdx = intVar-1;} // internally font sizes go from 0 to n-1

		// same as Math.min(FONTSIZE.length-1, Math.max(newIdx, 0))
		newIdx = (newIdx < 0 ? 0 :
				  (newIdx > TextStyle.FONTSIZE.length-1 ? TextStyle.FONTSIZE.length-1 :
				   newIdx) );

		style.setFontSizeIndex(newIdx);
	}
	
}
