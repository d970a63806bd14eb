package COM.ibm.netdiver.browser.tag.res;

/**
 * The French texts for fr_CA, those of appletMessage_fr_FR.
 */
public class appletMessage_fr_CA extends appletMessage_fr_FR {
}
