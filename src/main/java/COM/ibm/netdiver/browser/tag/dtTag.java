/*
 * Term tag with an optional close whose only layout step is starting a new line before the term;
 * it overrides no close step.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;

public final class dtTag extends Tag {
	String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
	
	public int id() { return 20; }
	public boolean isOptional() { return true; }
	
	public void layoutOn(Layout l) throws LayoutException {
		l.newLine();
	}
	
}
