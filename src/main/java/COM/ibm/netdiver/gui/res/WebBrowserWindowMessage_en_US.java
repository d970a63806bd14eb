package COM.ibm.netdiver.gui.res;

/**
 * The English texts for en_US, those of WebBrowserWindowMessage.
 */
public class WebBrowserWindowMessage_en_US extends WebBrowserWindowMessage {
}
