/*
 * Brackets a form's content with a form context. layoutOn pushes a new context, and layoutClose
 * looks it up, resets it and then pops it.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.browser.tag.lib.FormContext;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;

public final class formTag extends Tag {
	String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
	
	public int id() { return 23; }
	
	public void layoutOn(Layout l) throws LayoutException {
		// A new context is created on every layout pass.
		FormContext fc = new FormContext(l, this);
		l.pushContext(fc);
	}
	
	public void layoutClose(Layout l) throws LayoutException {
		// The reset before the pop gives the form's elements their initial values.
		FormContext fc = (FormContext)l.getContext(FormContext.ID);
		fc.reset();
		l.popContext(fc);
	}
	
}
