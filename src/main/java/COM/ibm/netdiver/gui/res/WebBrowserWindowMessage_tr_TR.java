/*
 * Turkish status texts under the three base keys, written with Unicode escapes where needed.
 */
package COM.ibm.netdiver.gui.res;

/**
 * The Turkish texts of WebBrowserWindowMessage.
 */
public class WebBrowserWindowMessage_tr_TR extends WebBrowserWindowMessage {

	static final Object[][] contents = {
		{"S_FAILTOLOAD",		"Y\u00fcklenemedi: "},
		{"S_LOADING",		"Y\u00fckleniyor....."},
		{"S_COMPLETE",		"Tamamland\u0131: "}
	};

	/**
	 * Static fields are not overridden, so this returns the Turkish table.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
