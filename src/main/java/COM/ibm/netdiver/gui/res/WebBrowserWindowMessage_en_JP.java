package COM.ibm.netdiver.gui.res;

/**
 * The English texts for en_JP, those of WebBrowserWindowMessage.
 */
public class WebBrowserWindowMessage_en_JP extends WebBrowserWindowMessage {
}
