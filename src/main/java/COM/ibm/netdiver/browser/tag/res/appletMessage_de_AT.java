package COM.ibm.netdiver.browser.tag.res;

/**
 * The German texts for de_AT, those of appletMessage_de_DE.
 */
public class appletMessage_de_AT extends appletMessage_de_DE {
}
