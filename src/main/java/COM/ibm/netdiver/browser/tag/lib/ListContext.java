package COM.ibm.netdiver.browser.tag.lib;

import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutContext;
import COM.ibm.netdiver.gui.TextStyle;
import COM.ibm.netdiver.gui.TextStyleContext;

import java.awt.FontMetrics;

/**
 * Layout context pushed by a list tag: holds the list's type, current value,
 * nesting level, compactness and indent.
 */
  
public class ListContext extends LayoutContext {
String stupid_way = "(c) Copyright Example Co.  1997.  All rights reserved.";

	static final String marginString = "MMMM";

	public static final ListContext ID = new ListContext();

	private byte type;
	private int value;
	private int level;
	private boolean compact;
	private Tag tag;

	private TextStyleContext textStyleContext;
	private int indent;
	private FontMetrics fontMetrics;

	public ListContext() {
		// empty constructor for ID
	}

	/**
	 * Level counts consecutive nesting of the same list tag id; a different kind of list, or no
	 * enclosing list, restarts at 1.
	 */
	public ListContext(Layout layout, ListTag tag) {
		ListContext parent = (ListContext) layout.getContext(ID);
		textStyleContext = (TextStyleContext) layout.getContext(TextStyleContext.ID);
		this.tag = tag;
		// An ordered list defaults to type "1", other lists to none.
		type = tag.getInternedAttribute((byte) 58, (tag.id() == 46) ? (byte) 1 : (byte) 0);
		// indent is based on current fontSize (resolve indent into context)
		fontMetrics = textStyleContext.fontMetrics();
		// The indent is the width of "MMMM" in the current font, so it scales with the font size
		// in force when the list opens.
		indent = fontMetrics.stringWidth(marginString);
		if (parent != null) {
			level = (parent.tag.id() == tag.id()) ? parent.level + 1 : 1;
		}
		else {
			level = 1;
		}
		// Numbering starts at 1 unless the tag gives another value.
		setValue(tag.getIntegerAttribute((byte) 54, 1));
		// Compact is set by the attribute's presence alone; its value is ignored.
		compact = (tag.getAttribute((byte) 21) != null);
	}

	public FontMetrics fontMetrics() {
		return fontMetrics;
	}

	public int level() {
		return level;
	}

	public int value() {
		return value;
	}

	public boolean compact() {
		return compact;
	}

	public byte type() {
		return type;
	}

	public TextStyle textStyle() {
		return textStyleContext.style();
	}

	public int indent() {
		return indent;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public void setValue(int newValue) {
		value = newValue;
	}

	public String toString() {
		return getClass().getName() + 
			": type = " + type + ", value=" + value + ", level=" + level +
			", indent =" + indent + ", textStyle=" + textStyleContext.style();
	}
}
