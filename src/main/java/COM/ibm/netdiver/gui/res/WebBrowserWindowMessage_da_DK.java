/*
 * Danish status texts under the same three keys as the base table.
 */
package COM.ibm.netdiver.gui.res;

/**
 * The Danish texts of WebBrowserWindowMessage.
 */
public class WebBrowserWindowMessage_da_DK extends WebBrowserWindowMessage {

	static final Object[][] contents = {
		{"S_FAILTOLOAD",		"Kunne ikke hente: "},
		{"S_LOADING",		"Henter....."},
		{"S_COMPLETE",		"F\u00e6rdig: "}
	};

	/**
	 * A static field only hides the base table, so this override is needed to return the Danish
	 * one.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
