/*
 * Simplified-locale Chinese status texts under the base table's three keys, kept as Unicode
 * escapes.
 */
package COM.ibm.netdiver.gui.res;

/**
 * The Chinese texts of WebBrowserWindowMessage.
 */
public class WebBrowserWindowMessage_zh_CN extends WebBrowserWindowMessage {

	static final Object[][] contents = {
		{"S_FAILTOLOAD",		"\u52a0\u8f7d\u5931\u8d25: "},
		{"S_LOADING",		"\u6b63\u5728\u52a0\u8f7d....."},
		{"S_COMPLETE",		"\u5b8c\u6210: "}
	};

	/**
	 * A static field only hides the base table, so this override returns this one.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
