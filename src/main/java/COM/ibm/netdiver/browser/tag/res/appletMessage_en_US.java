package COM.ibm.netdiver.browser.tag.res;

/**
 * The English texts for en_US, those of appletMessage.
 */
public class appletMessage_en_US extends appletMessage {
}
