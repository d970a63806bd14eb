/*
 * Norwegian status texts under the three keys of the base table.
 */
package COM.ibm.netdiver.gui.res;

/**
 * The Norwegian texts of WebBrowserWindowMessage.
 */
public class WebBrowserWindowMessage_no_NO extends WebBrowserWindowMessage {

	static final Object[][] contents = {
		{"S_FAILTOLOAD",		"Kunne ikke laste: "},
		{"S_LOADING",		"Laster....."},
		{"S_COMPLETE",		"Ferdig: "}
	};

	/**
	 * This override is needed because the static table only hides the base one.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
