package COM.ibm.netdiver.browser.tag.lib;

import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutContext;
import COM.ibm.netdiver.gui.TextStyleContext;

/**
 * Layout context pushed by a definition list: holds whether the list is compact and how far
 * its definitions are indented.
 */
public class DefinitionListContext extends LayoutContext {

	public static final DefinitionListContext ID = new DefinitionListContext();

	private boolean compact;
	private int indent;

	public DefinitionListContext() {
		// empty constructor for ID
	}

	/**
	 * The indent is the width of "MMMM" in the font in force when the list opens, as for the
	 * other lists; compact is set by the attribute's presence alone.
	 */
	public DefinitionListContext(Layout layout, Tag tag) {
		TextStyleContext textStyleContext = (TextStyleContext) layout.getContext(TextStyleContext.ID);
		// Measured once, when the list opens; font changes inside the list keep this indent.
		indent = textStyleContext.fontMetrics().stringWidth(ListContext.marginString);
		// Attribute code 21 is compact in the HTML attribute table; only presence counts.
		compact = (tag.getAttribute((byte) 21) != null);
	}

	public boolean compact() {
		return compact;
	}

	public int indent() {
		return indent;
	}
}
