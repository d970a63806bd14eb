package COM.ibm.netdiver.browser.tag.res;

/**
 * The English texts for en_GB, those of appletMessage.
 */
public class appletMessage_en_GB extends appletMessage {
}
