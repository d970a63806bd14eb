/*
 * Russian status texts under the base table's three keys. They are written as Unicode escapes so
 * the source stays ASCII.
 */
package COM.ibm.netdiver.gui.res;

/**
 * The Russian texts of WebBrowserWindowMessage.
 */
public class WebBrowserWindowMessage_ru_RU extends WebBrowserWindowMessage {

	static final Object[][] contents = {
		{"S_FAILTOLOAD",		"\u041e\u0448\u0438\u0431\u043a\u0430 \u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0438: "},
		{"S_LOADING",		"\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430....."},
		{"S_COMPLETE",		"\u0413\u043e\u0442\u043e\u0432\u043e: "}
	};

	/**
	 * A static field only hides the base table, so this override returns the Russian one.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
