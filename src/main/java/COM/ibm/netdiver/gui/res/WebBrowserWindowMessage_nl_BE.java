package COM.ibm.netdiver.gui.res;

/**
 * The Dutch texts for nl_BE, those of WebBrowserWindowMessage_nl_NL.
 */
public class WebBrowserWindowMessage_nl_BE extends WebBrowserWindowMessage_nl_NL {
}
