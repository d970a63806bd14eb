package COM.ibm.netdiver.gui.res;

/**
 * The English texts for en_IE, those of WebBrowserWindowMessage.
 */
public class WebBrowserWindowMessage_en_IE extends WebBrowserWindowMessage {
}
