/*
 * Both base keys, each text ending in ": "; it_CH inherits this table.
 */
package COM.ibm.netdiver.browser.tag.res;

/**
 * The Italian texts of appletMessage.
 */
public class appletMessage_it_IT extends appletMessage {

	static final Object[][] contents = {
		{"S_LOADING",		"Caricamento applet: "},
		{"S_FAILED",		"Errore applet: "}
	};

	/**
	 * Static fields only hide, so this override returns the local table.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
