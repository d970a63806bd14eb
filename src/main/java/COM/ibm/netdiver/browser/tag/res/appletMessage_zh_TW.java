/*
 * Both base keys, written as Unicode escapes, each value ending in ": ".
 */
package COM.ibm.netdiver.browser.tag.res;

/**
 * The Chinese texts of appletMessage.
 */
public class appletMessage_zh_TW extends appletMessage {

	static final Object[][] contents = {
		{"S_LOADING",		"\u6b63\u5728\u8f09\u5165\u5c0f\u7a0b\u5f0f: "},
		{"S_FAILED",		"\u5c0f\u7a0b\u5f0f\u932f\u8aa4: "}
	};

	/**
	 * Needed since the static field above only hides the base table.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
