/*
 * Italian status texts under the base table's keys. The it_CH class inherits them.
 */
package COM.ibm.netdiver.gui.res;

/**
 * The Italian texts of WebBrowserWindowMessage.
 */
public class WebBrowserWindowMessage_it_IT extends WebBrowserWindowMessage {

	static final Object[][] contents = {
		{"S_FAILTOLOAD",		"Caricamento non riuscito: "},
		{"S_LOADING",		"Caricamento....."},
		{"S_COMPLETE",		"Completato: "}
	};

	/**
	 * Without this override, the inherited method returns the base English table.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
