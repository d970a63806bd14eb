package COM.ibm.netdiver.browser.tag.res;

/**
 * The English texts for en_IE, those of appletMessage.
 */
public class appletMessage_en_IE extends appletMessage {
}
