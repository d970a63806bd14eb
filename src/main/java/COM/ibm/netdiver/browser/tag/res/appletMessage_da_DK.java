/*
 * Keeps both base keys, each Danish text ending in ": " for what follows.
 */
package COM.ibm.netdiver.browser.tag.res;

/**
 * The Danish texts of appletMessage.
 */
public class appletMessage_da_DK extends appletMessage {

	static final Object[][] contents = {
		{"S_LOADING",		"Henter applet: "},
		{"S_FAILED",		"Applet fejlede: "}
	};

	/**
	 * Static fields only hide, so this override returns the local table.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
