/*
 * Both base keys; the non-ASCII text is written as Unicode escapes so the source stays ASCII.
 */
package COM.ibm.netdiver.browser.tag.res;

/**
 * The Russian texts of appletMessage.
 */
public class appletMessage_ru_RU extends appletMessage {

	/**
	 * Each value ends in ": ", so the applet class or reason follows it.
	 */
	static final Object[][] contents = {
		{"S_LOADING",		"\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430 \u0430\u043f\u043f\u043b\u0435\u0442\u0430: "},
		{"S_FAILED",		"\u041e\u0448\u0438\u0431\u043a\u0430 \u0430\u043f\u043f\u043b\u0435\u0442\u0430: "}
	};

	/**
	 * Needed since the static field above only hides the base table.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
