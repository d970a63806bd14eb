/*
 * Lays out a list element: layoutOn pushes a ListContext, starts a new line and, unless the list
 * is compact, indents by the context's indent; layoutClose pops that context and returns to the
 * saved left margin.
 */
package COM.ibm.netdiver.browser.tag.lib;

import COM.ibm.netdiver.browser.HTMLLayout;
import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.gui.Align;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;

/**
 * A HTML element showing the LIST HTML tag.
 */
  
abstract public class ListTag extends Tag {
String stupid_way = "(c) Copyright Example Co.  1997.  All rights reserved.";

	protected ListContext listContext;
	private int x0;

	public void layoutOn(Layout layout) throws LayoutException {
		listContext = new ListContext(layout, this);
		layout.pushContext(listContext);
		if (layout instanceof HTMLLayout) {
			((HTMLLayout) layout).crlf(Align.ALL);
		}
		layout.newLine();
		// Saved so layoutClose can return to this margin after the indented items.
		x0 = layout.x0();
		if (!listContext.compact()) {
			layout.carriageReturn(x0 + listContext.indent());
		}
	}

	public void layoutClose(Layout layout) throws LayoutException {
		layout.popContext(listContext);
		layout.newLine();	
		layout.carriageReturn(x0);
	}
}
