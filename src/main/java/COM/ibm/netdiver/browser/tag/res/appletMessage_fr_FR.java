/*
 * Both base keys, and fr_BE, fr_CA and fr_CH inherit this table unchanged.
 */
package COM.ibm.netdiver.browser.tag.res;

/**
 * The French texts of appletMessage.
 */
public class appletMessage_fr_FR extends appletMessage {

	static final Object[][] contents = {
		{"S_LOADING",		"Chargement de l'applet : "},
		{"S_FAILED",		"\u00c9chec de l'applet : "}
	};

	/**
	 * Without this override, the hidden base table would still be returned.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
