package COM.ibm.netdiver.browser.tag.res;

import COM.ibm.netdiver.util.MessageResourceBundle;

/**
 * Status line texts about applets, in English, read by browser.tag.lib.AppletHolder; each is
 * followed by the applet's class or the reason. The locale classes hold the translations.
 */
public class appletMessage extends MessageResourceBundle {

	/**
	 * Every locale class uses these keys; each text ends with a separator because the class or
	 * reason follows.
	 */
	static final Object[][] contents = {
		{"S_LOADING",		"Loading applet: "},
		{"S_FAILED",		"Applet failed: "}
	};

	protected Object[][] getContents() {
		return contents;
	}
}
