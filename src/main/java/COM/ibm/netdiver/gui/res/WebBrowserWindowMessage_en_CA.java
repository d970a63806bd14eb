package COM.ibm.netdiver.gui.res;

/**
 * The English texts for en_CA, those of WebBrowserWindowMessage.
 */
public class WebBrowserWindowMessage_en_CA extends WebBrowserWindowMessage {
}
