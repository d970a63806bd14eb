/*
 * Both base keys, written as Unicode escapes, each value ending in ": ".
 */
package COM.ibm.netdiver.browser.tag.res;

/**
 * The Chinese texts of appletMessage.
 */
public class appletMessage_zh_CN extends appletMessage {

	static final Object[][] contents = {
		{"S_LOADING",		"\u6b63\u5728\u52a0\u8f7d\u5c0f\u7a0b\u5e8f: "},
		{"S_FAILED",		"\u5c0f\u7a0b\u5e8f\u51fa\u9519: "}
	};

	/**
	 * Needed since the static field above only hides the base table.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
