/*
 * Greek status texts under the base table's three keys. They are written as Unicode escapes so the
 * source stays ASCII.
 */
package COM.ibm.netdiver.gui.res;

/**
 * The Greek texts of WebBrowserWindowMessage.
 */
public class WebBrowserWindowMessage_el_GR extends WebBrowserWindowMessage {

	static final Object[][] contents = {
		{"S_FAILTOLOAD",		"\u0391\u03c0\u03bf\u03c4\u03c5\u03c7\u03af\u03b1 \u03c6\u03cc\u03c1\u03c4\u03c9\u03c3\u03b7\u03c2: "},
		{"S_LOADING",		"\u03a6\u03cc\u03c1\u03c4\u03c9\u03c3\u03b7....."},
		{"S_COMPLETE",		"\u039f\u03bb\u03bf\u03ba\u03bb\u03b7\u03c1\u03ce\u03b8\u03b7\u03ba\u03b5: "}
	};

	/**
	 * Without this override, the inherited method returns the base class's English table.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
