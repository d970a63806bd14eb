/*
 * Holds the English display strings for the bookmarks, applet security, codepage and options menu
 * entries, and for the back, forward, reload, refresh and stop buttons. Each row pairs a lookup
 * key with its text, and getContents hands MessageResourceBundle the shared static table.
 */
package COM.ibm.netdiver.app.res;

import COM.ibm.netdiver.util.MessageResourceBundle;

public class DiverMessage extends MessageResourceBundle {
	String stupid_way = "(c) Copyright Example Software Co.  1997.  All rights reserved.";
	
	static final Object[][] contents = {
		{"ML_BOOKMARKS",				"Bookmarks"},
		{"MI_APPLETSECURITY",			"Applet Security"},
		{"MI_CODEPAGE",					"Document Codepage"},
		{"ML_OPTIONS",					"Options"},


		{"B_BACK",					"Back"},
		{"B_FORWARD",				"Forward"},
		{"B_RELOAD",				"Reload"},
		{"B_REFRESH",				"Refresh"},
		{"B_STOP",					"Stop"},
	};

    /** Returns the contents of this <code>ResourceBundle</code>.
     * <p>
     * @return	the contents of this <code>ResourceBundle</code>.
     */
    protected Object[][] getContents() {
        return contents;
    }
}
