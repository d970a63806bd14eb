package COM.ibm.netdiver.gui.res;

import COM.ibm.netdiver.util.MessageResourceBundle;

/**
 * Status line texts of gui.WebBrowserWindow, in English; S_COMPLETE and S_FAILTOLOAD are
 * followed by the URL. The locale classes hold the translations.
 */
public class WebBrowserWindowMessage extends MessageResourceBundle {

	/**
	 * Each entry is a key and its text; the locale classes give the same three keys.
	 */
	static final Object[][] contents = {
		{"S_FAILTOLOAD",		"Failed to load: "},
		{"S_LOADING",		"Loading....."},
		{"S_COMPLETE",		"Complete: "}
	};

	/**
	 * Each locale class declares its own static contents, so this returns the table of the
	 * declaring class.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
