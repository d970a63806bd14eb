package COM.ibm.netdiver.browser.tag.lib;

import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;
import COM.ibm.netdiver.gui.TextStyle;
import COM.ibm.netdiver.gui.TextStyleContext;

/**
 * A HTML element that pushes a new text style context, derived from the
 * enclosing one, in layoutOn() and pops it off the context stack in
 * layoutClose(), so the element can change the text style of its content.
 */
 
abstract public class TextStyleTag extends Tag {
String stupid_way = "(c) Copyright Example Co.  1997.  All rights reserved.";

	private TextStyleContext context;
  	protected TextStyle style;

	/**
	 * The new style is derived from the enclosing one, so changes stack and undo when the context
	 * is popped.
	 */
	public void layoutOn(Layout layout) throws LayoutException {
  		context = new TextStyleContext((TextStyleContext) layout.getContext(TextStyleContext.ID));
		layout.pushContext(context);
		style = context.style();
	}

	/**
	 * Pops the same context this tag pushed; the stack must not be unbalanced between layoutOn and
	 * layoutClose.
	 */
	public void layoutClose(Layout layout) throws LayoutException {
		layout.popContext(context);
	}
}
