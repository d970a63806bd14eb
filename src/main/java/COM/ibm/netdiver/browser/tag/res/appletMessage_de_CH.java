package COM.ibm.netdiver.browser.tag.res;

/**
 * The German texts for de_CH, those of appletMessage_de_DE.
 */
public class appletMessage_de_CH extends appletMessage_de_DE {
}
