/*
 * Japanese status texts under the base table's three keys. They are written as Unicode escapes so
 * the source stays ASCII.
 */
package COM.ibm.netdiver.gui.res;

/**
 * The Japanese texts of WebBrowserWindowMessage.
 */
public class WebBrowserWindowMessage_ja_JP extends WebBrowserWindowMessage {

	static final Object[][] contents = {
		{"S_FAILTOLOAD",		"\u8aad\u307f\u8fbc\u307f\u306b\u5931\u6557\u3057\u307e\u3057\u305f: "},
		{"S_LOADING",		"\u8aad\u307f\u8fbc\u307f\u4e2d....."},
		{"S_COMPLETE",		"\u5b8c\u4e86: "}
	};

	/**
	 * A static field only hides the base table, so this override returns the Japanese one.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
