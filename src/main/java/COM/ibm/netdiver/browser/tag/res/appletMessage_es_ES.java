/*
 * Same two keys as the base bundle, each text ending in ": ".
 */
package COM.ibm.netdiver.browser.tag.res;

/**
 * The Spanish texts of appletMessage.
 */
public class appletMessage_es_ES extends appletMessage {

	static final Object[][] contents = {
		{"S_LOADING",		"Cargando applet: "},
		{"S_FAILED",		"Error del applet: "}
	};

	/**
	 * Returns this class's table, which the static field alone would not supply.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
