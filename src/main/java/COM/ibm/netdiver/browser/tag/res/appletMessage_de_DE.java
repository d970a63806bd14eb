/*
 * Both base keys again, and de_AT and de_CH inherit this table unchanged.
 */
package COM.ibm.netdiver.browser.tag.res;

/**
 * The German texts of appletMessage.
 */
public class appletMessage_de_DE extends appletMessage {

	static final Object[][] contents = {
		{"S_LOADING",		"Applet wird geladen: "},
		{"S_FAILED",		"Applet-Fehler: "}
	};

	/**
	 * Without this override, the hidden base table would still be returned.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
