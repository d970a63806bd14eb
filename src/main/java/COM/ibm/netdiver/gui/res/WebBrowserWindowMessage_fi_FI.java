/*
 * Finnish status texts under the base table's keys, written with Unicode escapes where needed.
 */
package COM.ibm.netdiver.gui.res;

/**
 * The Finnish texts of WebBrowserWindowMessage.
 */
public class WebBrowserWindowMessage_fi_FI extends WebBrowserWindowMessage {

	static final Object[][] contents = {
		{"S_FAILTOLOAD",		"Lataus ep\u00e4onnistui: "},
		{"S_LOADING",		"Ladataan....."},
		{"S_COMPLETE",		"Valmis: "}
	};

	/**
	 * Returns the Finnish table, because a static field does not override the base one.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
