package COM.ibm.netdiver.browser.tag.res;

/**
 * The English texts for en_JP, those of appletMessage.
 */
public class appletMessage_en_JP extends appletMessage {
}
