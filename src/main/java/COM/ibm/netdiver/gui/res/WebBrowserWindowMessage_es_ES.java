/*
 * Spanish status texts under the three base keys, with the same trailing space before the URL.
 */
package COM.ibm.netdiver.gui.res;

/**
 * The Spanish texts of WebBrowserWindowMessage.
 */
public class WebBrowserWindowMessage_es_ES extends WebBrowserWindowMessage {

	static final Object[][] contents = {
		{"S_FAILTOLOAD",		"Error al cargar: "},
		{"S_LOADING",		"Cargando....."},
		{"S_COMPLETE",		"Terminado: "}
	};

	/**
	 * This override is needed because the static table only hides the base one.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
