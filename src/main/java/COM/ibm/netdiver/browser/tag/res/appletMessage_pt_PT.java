/*
 * Same two keys as the base bundle, each text ending in ": ".
 */
package COM.ibm.netdiver.browser.tag.res;

/**
 * The Portuguese texts of appletMessage.
 */
public class appletMessage_pt_PT extends appletMessage {

	static final Object[][] contents = {
		{"S_LOADING",		"A carregar applet: "},
		{"S_FAILED",		"Erro no applet: "}
	};

	/**
	 * Static fields only hide, so this override returns the local table.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
