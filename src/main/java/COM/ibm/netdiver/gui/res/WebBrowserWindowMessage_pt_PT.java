/*
 * Portuguese status texts under the base table's keys, written with Unicode escapes where needed.
 */
package COM.ibm.netdiver.gui.res;

/**
 * The Portuguese texts of WebBrowserWindowMessage.
 */
public class WebBrowserWindowMessage_pt_PT extends WebBrowserWindowMessage {

	static final Object[][] contents = {
		{"S_FAILTOLOAD",		"Falha ao carregar: "},
		{"S_LOADING",		"A carregar....."},
		{"S_COMPLETE",		"Conclu\u00eddo: "}
	};

	/**
	 * Returns the Portuguese table, because a static field does not override the base one.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
