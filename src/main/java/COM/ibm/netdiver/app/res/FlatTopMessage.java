/*
 * Holds the English display strings for the frame, switch-to and help menus, such as close,
 * browser, mailto, folder and config, one key and text pair per row. getContents returns the
 * static array itself.
 */
package COM.ibm.netdiver.app.res;

import COM.ibm.netdiver.util.MessageResourceBundle;

public class FlatTopMessage extends MessageResourceBundle {
	String stupid_way = "(c) Copyright Example Software Co.  1997.  All rights reserved.";
	
	static final Object[][] contents = {
		{"ML_FRAME",					"Frame"},
		{"MI_CLOSE",					"Close"},
		{"ML_SWITCHTO",					"SwitchTo"},
		{"MI_BROWSER",					"Browser"},
		{"MI_MAILTO",					"MailTo"},
		{"MI_FOLDER",					"Folder"},
		{"MI_CONFIG",					"Config"},
		{"ML_HELP",						"Help"}
	};

    /** Returns the contents of this <code>ResourceBundle</code>.
     * <p>
     * @return	the contents of this <code>ResourceBundle</code>.
     */
    protected Object[][] getContents() {
        return contents;
    }
}
