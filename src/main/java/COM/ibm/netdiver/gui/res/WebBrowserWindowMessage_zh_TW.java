/*
 * Chinese status texts for zh_TW under the base table's three keys, kept as Unicode escapes.
 */
package COM.ibm.netdiver.gui.res;

/**
 * The Chinese texts of WebBrowserWindowMessage.
 */
public class WebBrowserWindowMessage_zh_TW extends WebBrowserWindowMessage {

	static final Object[][] contents = {
		{"S_FAILTOLOAD",		"\u8f09\u5165\u5931\u6557: "},
		{"S_LOADING",		"\u6b63\u5728\u8f09\u5165....."},
		{"S_COMPLETE",		"\u5b8c\u6210: "}
	};

	/**
	 * Without this override, the inherited method returns the base English table.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
