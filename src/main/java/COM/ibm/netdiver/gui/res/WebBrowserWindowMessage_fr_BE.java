package COM.ibm.netdiver.gui.res;

/**
 * The French texts for fr_BE, those of WebBrowserWindowMessage_fr_FR.
 */
public class WebBrowserWindowMessage_fr_BE extends WebBrowserWindowMessage_fr_FR {
}
