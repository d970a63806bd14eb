/*
 * Both base keys, written as Unicode escapes, each value ending in ": ".
 */
package COM.ibm.netdiver.browser.tag.res;

/**
 * The Korean texts of appletMessage.
 */
public class appletMessage_ko_KR extends appletMessage {

	static final Object[][] contents = {
		{"S_LOADING",		"\uc560\ud50c\ub9bf\uc744 \ubd88\ub7ec\uc624\ub294 \uc911: "},
		{"S_FAILED",		"\uc560\ud50c\ub9bf \uc624\ub958: "}
	};

	/**
	 * Needed since the static field above only hides the base table.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
