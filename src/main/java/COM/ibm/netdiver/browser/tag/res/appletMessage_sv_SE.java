/*
 * Same two keys as the base bundle, each text ending in ": ".
 */
package COM.ibm.netdiver.browser.tag.res;

/**
 * The Swedish texts of appletMessage.
 */
public class appletMessage_sv_SE extends appletMessage {

	static final Object[][] contents = {
		{"S_LOADING",		"L\u00e4ser in applet: "},
		{"S_FAILED",		"Appletfel: "}
	};

	/**
	 * The field hides the base one, so this override is what selects it.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
