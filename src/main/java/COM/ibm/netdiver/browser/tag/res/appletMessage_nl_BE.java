package COM.ibm.netdiver.browser.tag.res;

/**
 * The Dutch texts for nl_BE, those of appletMessage_nl_NL.
 */
public class appletMessage_nl_BE extends appletMessage_nl_NL {
}
