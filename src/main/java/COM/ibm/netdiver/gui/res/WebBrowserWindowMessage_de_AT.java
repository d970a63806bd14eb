package COM.ibm.netdiver.gui.res;

/**
 * The German texts for de_AT, those of WebBrowserWindowMessage_de_DE.
 */
public class WebBrowserWindowMessage_de_AT extends WebBrowserWindowMessage_de_DE {
}
