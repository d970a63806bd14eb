package COM.ibm.netdiver.browser.tag.res;

/**
 * The Italian texts for it_CH, those of appletMessage_it_IT.
 */
public class appletMessage_it_CH extends appletMessage_it_IT {
}
