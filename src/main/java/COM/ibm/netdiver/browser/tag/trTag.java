/*
 * Represents a table row. On open it reads the horizontal and vertical alignment, defaulting to
 * left and middle, along with the optional background and border colours. On close it walks the
 * enclosed table cells, adds up their colspans into the column count and gives the row's
 * alignments to any cell that has none of its own. The colours stay null when their attributes are
 * absent and are returned by the accessors.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.HTMLParser;
import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.browser.tag.lib.TableCellTag;
import COM.ibm.netdiver.gui.Align;
import COM.ibm.netdiver.gui.GraphicUtil;

import java.awt.Color;
import java.util.Enumeration;

/**
 *  Start Tag <tr>
 */
public final class trTag
extends		Tag
{
	String stupid_way = "(c) Copyright Example Works  1997.  All rights reserved.";
private int align;
private int valign;
private Color bgcolor;
private Color borderclr;
private Color borderclrLight;
private Color borderclrDark;
/**
 * Starts at 0 and only grows in closeContextFor, so getNumColumns returns 0 until the row has
 * closed.
 */
private int nColumns;

public int id()	{ return 66; }

public boolean isOptional() { return true; }

public void openContextFor(HTMLParser parser) {
	// Alignment defaults to left and vertical alignment to middle; cells inherit them below.
	align = getAlignAttribute((byte) 2, Align.LEFT);
	valign = getAlignAttribute((byte) 62, Align.MIDDLE);
	String str;
	if ((str = getAttribute((byte) 7)) != null) {
		bgcolor = GraphicUtil.makeColor(str);
	}
	if ((str = getAttribute((byte) 9)) != null) {
		borderclr = GraphicUtil.makeColor(str);
	}
	if ((str = getAttribute((byte) 11)) != null) {
		borderclrLight = GraphicUtil.makeColor(str);
	}
	if ((str = getAttribute((byte) 10)) != null) {
		borderclrDark = GraphicUtil.makeColor(str);
	}
}

public void closeContextFor(HTMLParser parser) {
	Enumeration elements = getClosureElements();
	while (elements.hasMoreElements()) {
		Object o = elements.nextElement();
		if (o instanceof TableCellTag) {
			TableCellTag tag = (TableCellTag)o;
			// Columns are counted by colspan, so cells with colspans 1, 2 and 1 give a count of 4.
			nColumns += tag.colspan();
			// A cell alignment of none means it was not set, so the row alignment is used instead.
			if (tag.align() == Align.NONE) {
				tag.setAlign(align);
			}
			if (tag.valign() == Align.NONE) {
				tag.setVAlign(valign);
			}
		}
	}
}

public int getNumColumns() {
	return nColumns;
}

public Color bgcolor() { return bgcolor; }
public Color borderclr() { return borderclr; }
public Color borderclrLight() { return borderclrLight; }
public Color borderclrDark() { return borderclrDark; }

} // class trTag
