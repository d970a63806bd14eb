/*
 * Both base keys; the non-ASCII text is written as Unicode escapes, keeping the source pure ASCII.
 */
package COM.ibm.netdiver.browser.tag.res;

/**
 * The Greek texts of appletMessage.
 */
public class appletMessage_el_GR extends appletMessage {

	/**
	 * Each value still ends in ": ", so the applet class or reason follows it.
	 */
	static final Object[][] contents = {
		{"S_LOADING",		"\u03a6\u03cc\u03c1\u03c4\u03c9\u03c3\u03b7 \u03bc\u03b9\u03ba\u03c1\u03bf\u03b5\u03c6\u03b1\u03c1\u03bc\u03bf\u03b3\u03ae\u03c2: "},
		{"S_FAILED",		"\u03a3\u03c6\u03ac\u03bb\u03bc\u03b1 \u03bc\u03b9\u03ba\u03c1\u03bf\u03b5\u03c6\u03b1\u03c1\u03bc\u03bf\u03b3\u03ae\u03c2: "}
	};

	/**
	 * Overridden because the static table above only hides the base one.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
