/*
 * Korean status texts under the base table's three keys, kept as Unicode escapes.
 */
package COM.ibm.netdiver.gui.res;

/**
 * The Korean texts of WebBrowserWindowMessage.
 */
public class WebBrowserWindowMessage_ko_KR extends WebBrowserWindowMessage {

	static final Object[][] contents = {
		{"S_FAILTOLOAD",		"\ubd88\ub7ec\uc624\uae30 \uc2e4\ud328: "},
		{"S_LOADING",		"\ubd88\ub7ec\uc624\ub294 \uc911....."},
		{"S_COMPLETE",		"\uc644\ub8cc: "}
	};

	/**
	 * Without this override, the inherited method returns the base class's English table.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
