/*
 * Dutch status texts under the base keys. The nl_BE class inherits them.
 */
package COM.ibm.netdiver.gui.res;

/**
 * The Dutch texts of WebBrowserWindowMessage.
 */
public class WebBrowserWindowMessage_nl_NL extends WebBrowserWindowMessage {

	static final Object[][] contents = {
		{"S_FAILTOLOAD",		"Laden mislukt: "},
		{"S_LOADING",		"Laden....."},
		{"S_COMPLETE",		"Gereed: "}
	};

	/**
	 * Static fields are not overridden, so this returns the Dutch table.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
