package COM.ibm.netdiver.browser.tag.res;

/**
 * The English texts for en_CA, those of appletMessage.
 */
public class appletMessage_en_CA extends appletMessage {
}
