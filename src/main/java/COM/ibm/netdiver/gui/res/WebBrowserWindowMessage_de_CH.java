package COM.ibm.netdiver.gui.res;

/**
 * The German texts for de_CH, those of WebBrowserWindowMessage_de_DE.
 */
public class WebBrowserWindowMessage_de_CH extends WebBrowserWindowMessage_de_DE {
}
