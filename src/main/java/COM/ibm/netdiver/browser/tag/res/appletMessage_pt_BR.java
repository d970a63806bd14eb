/*
 * Same two keys as the base bundle, each text ending in ": ".
 */
package COM.ibm.netdiver.browser.tag.res;

/**
 * The Portuguese texts of appletMessage.
 */
public class appletMessage_pt_BR extends appletMessage {

	static final Object[][] contents = {
		{"S_LOADING",		"Carregando applet: "},
		{"S_FAILED",		"Erro no applet: "}
	};

	/**
	 * The field hides the base one, so this override is what selects it.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
