/*
 * Indents a definition description when a definition list context is present, and does nothing
 * outside one. Unless the list is compact, layoutOn moves the left edge to the saved x0 plus the
 * list's indent, and layoutClose returns it to x0. Both calls must therefore run on the same
 * layout.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.HTMLLayout;
import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.browser.tag.lib.DefinitionListContext;
import COM.ibm.netdiver.gui.Align;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;

public final class ddTag extends Tag {
	String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
	
	private DefinitionListContext dlContext;
	private int x0;
	
	public int id() { return 15; }
	public boolean isOptional() { return true; }
	
	public void layoutOn(Layout l) throws LayoutException {
		dlContext = (DefinitionListContext)l.getContext(DefinitionListContext.ID);
		if (dlContext == null) return;
		if (l instanceof HTMLLayout) {
			((HTMLLayout)l).crlf(Align.ALL);
		}
		// A compact list keeps the description on the current left edge, with only the break.
		if (!dlContext.compact()) {
			l.newLine();
			x0 = l.x0();
			l.carriageReturn(x0 + dlContext.indent());
		}
	}
	
	public void layoutClose(Layout l) throws LayoutException {
		if (dlContext == null) return;
		if (l instanceof HTMLLayout) {
			((HTMLLayout)l).crlf(Align.ALL);
		}
		if (!dlContext.compact()) {
			l.newLine();
			l.carriageReturn(x0);
		}
	}
	
}
