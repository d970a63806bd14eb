/*
 * Both base keys, each text ending in ": "; nl_BE inherits this table.
 */
package COM.ibm.netdiver.browser.tag.res;

/**
 * The Dutch texts of appletMessage.
 */
public class appletMessage_nl_NL extends appletMessage {

	static final Object[][] contents = {
		{"S_LOADING",		"Applet laden: "},
		{"S_FAILED",		"Applet mislukt: "}
	};

	/**
	 * Without this override, the hidden base table would still be returned.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
