package COM.ibm.netdiver.gui.res;

/**
 * The Italian texts for it_CH, those of WebBrowserWindowMessage_it_IT.
 */
public class WebBrowserWindowMessage_it_CH extends WebBrowserWindowMessage_it_IT {
}
