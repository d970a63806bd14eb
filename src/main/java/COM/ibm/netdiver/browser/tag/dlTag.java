/*
 * Pushes a new definition list context for the list's duration, where description tags look up its
 * indent and compact setting. layoutClose pops the same instance that is stored in dlContext.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.browser.tag.lib.DefinitionListContext;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;

public final class dlTag extends Tag {
	String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
	
	private DefinitionListContext dlContext;
	
	public int id() { return 19; }
	
	public void layoutOn(Layout l) throws LayoutException {
		dlContext = new DefinitionListContext(l, this);
		l.pushContext(dlContext);
	}
	
	public void layoutClose(Layout l) throws LayoutException {
		l.popContext(dlContext);
	}
	
}
