package COM.ibm.netdiver.browser.tag.res;

/**
 * The French texts for fr_CH, those of appletMessage_fr_FR.
 */
public class appletMessage_fr_CH extends appletMessage_fr_FR {
}
