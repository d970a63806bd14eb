package COM.ibm.netdiver.browser.tag.res;

/**
 * The French texts for fr_BE, those of appletMessage_fr_FR.
 */
public class appletMessage_fr_BE extends appletMessage_fr_FR {
}
