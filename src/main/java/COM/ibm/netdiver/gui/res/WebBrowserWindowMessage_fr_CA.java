package COM.ibm.netdiver.gui.res;

/**
 * The French texts for fr_CA, those of WebBrowserWindowMessage_fr_FR.
 */
public class WebBrowserWindowMessage_fr_CA extends WebBrowserWindowMessage_fr_FR {
}
