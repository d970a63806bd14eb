/*
 * Same two keys as the base bundle, each text ending in ": ".
 */
package COM.ibm.netdiver.browser.tag.res;

/**
 * The Norwegian texts of appletMessage.
 */
public class appletMessage_no_NO extends appletMessage {

	static final Object[][] contents = {
		{"S_LOADING",		"Laster applet: "},
		{"S_FAILED",		"Appletfeil: "}
	};

	/**
	 * Static fields only hide, so this override returns the local table.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
