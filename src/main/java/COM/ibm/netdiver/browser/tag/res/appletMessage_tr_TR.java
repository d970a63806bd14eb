/*
 * Same two keys as the base bundle, each text ending in ": ".
 */
package COM.ibm.netdiver.browser.tag.res;

/**
 * The Turkish texts of appletMessage.
 */
public class appletMessage_tr_TR extends appletMessage {

	static final Object[][] contents = {
		{"S_LOADING",		"Applet y\u00fckleniyor: "},
		{"S_FAILED",		"Applet hatas\u0131: "}
	};

	/**
	 * Static fields only hide, so this override returns the local table.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
