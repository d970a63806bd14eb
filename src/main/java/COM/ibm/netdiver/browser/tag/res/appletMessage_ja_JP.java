/*
 * Both base keys; non-ASCII text is kept as Unicode escapes, each value ending in ": ".
 */
package COM.ibm.netdiver.browser.tag.res;

/**
 * The Japanese texts of appletMessage.
 */
public class appletMessage_ja_JP extends appletMessage {

	static final Object[][] contents = {
		{"S_LOADING",		"\u30a2\u30d7\u30ec\u30c3\u30c8\u3092\u8aad\u307f\u8fbc\u307f\u4e2d: "},
		{"S_FAILED",		"\u30a2\u30d7\u30ec\u30c3\u30c8\u306e\u30a8\u30e9\u30fc: "}
	};

	/**
	 * Needed since the static field above only hides the base table.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
