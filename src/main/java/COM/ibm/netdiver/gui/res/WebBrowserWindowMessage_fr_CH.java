package COM.ibm.netdiver.gui.res;

/**
 * The French texts for fr_CH, those of WebBrowserWindowMessage_fr_FR.
 */
public class WebBrowserWindowMessage_fr_CH extends WebBrowserWindowMessage_fr_FR {
}
