/*
 * German status texts under the base keys. The de_AT and de_CH classes reach them through this
 * class.
 */
package COM.ibm.netdiver.gui.res;

/**
 * The German texts of WebBrowserWindowMessage.
 */
public class WebBrowserWindowMessage_de_DE extends WebBrowserWindowMessage {

	static final Object[][] contents = {
		{"S_FAILTOLOAD",		"Laden fehlgeschlagen: "},
		{"S_LOADING",		"Laden....."},
		{"S_COMPLETE",		"Fertig: "}
	};

	/**
	 * The inherited method would return the English table, because static fields are not
	 * overridden.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
