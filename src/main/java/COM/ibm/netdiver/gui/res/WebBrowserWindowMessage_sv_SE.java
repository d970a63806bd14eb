/*
 * Swedish status texts under the base table's keys, written with Unicode escapes where needed.
 */
package COM.ibm.netdiver.gui.res;

/**
 * The Swedish texts of WebBrowserWindowMessage.
 */
public class WebBrowserWindowMessage_sv_SE extends WebBrowserWindowMessage {

	static final Object[][] contents = {
		{"S_FAILTOLOAD",		"Kunde inte l\u00e4sa in: "},
		{"S_LOADING",		"L\u00e4ser in....."},
		{"S_COMPLETE",		"Klart: "}
	};

	/**
	 * Without this override, the inherited method returns the base English table.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
