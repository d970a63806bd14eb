package COM.ibm.netdiver.gui.res;

/**
 * The English texts for en_GB, those of WebBrowserWindowMessage.
 */
public class WebBrowserWindowMessage_en_GB extends WebBrowserWindowMessage {
}
