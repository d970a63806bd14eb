/*
 * Same two keys as the base bundle, each text ending in ": ".
 */
package COM.ibm.netdiver.browser.tag.res;

/**
 * The Finnish texts of appletMessage.
 */
public class appletMessage_fi_FI extends appletMessage {

	static final Object[][] contents = {
		{"S_LOADING",		"Ladataan sovelmaa: "},
		{"S_FAILED",		"Sovelman virhe: "}
	};

	/**
	 * The field hides the base one, so this override is what selects it.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
