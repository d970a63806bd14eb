/*
 * French status texts under the base keys. The fr_BE, fr_CA and fr_CH classes inherit them.
 */
package COM.ibm.netdiver.gui.res;

/**
 * The French texts of WebBrowserWindowMessage.
 */
public class WebBrowserWindowMessage_fr_FR extends WebBrowserWindowMessage {

	static final Object[][] contents = {
		{"S_FAILTOLOAD",		"\u00c9chec du chargement : "},
		{"S_LOADING",		"Chargement....."},
		{"S_COMPLETE",		"Termin\u00e9 : "}
	};

	/**
	 * Static fields are not overridden, so this override returns the French table.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
