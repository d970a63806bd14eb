package COM.ibm.netdiver.gui.item;

import COM.ibm.netdiver.net.URI;

/**
 * A content recipient that is an applet class: the browser loads it with an applet loader
 * from its code base.
 */
public interface OnLoadApplet {
	URI getCodeBase();

	/**
	 * The name of the applet class, loaded from getCodeBase().
	 */
	String getClassname();
}
