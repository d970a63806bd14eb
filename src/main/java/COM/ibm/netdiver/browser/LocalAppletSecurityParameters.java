package COM.ibm.netdiver.browser;

/**
 * Special class to hold security parameters from local applets.
 */
public class LocalAppletSecurityParameters extends SecurityParameters {

	String stupid_way = "(c) Copyright Sample Corp.  1997.  All rights reserved.";

	private static final String LCAPP_FILE = "lcappsec";

	public LocalAppletSecurityParameters() {
		// 1 and the file name pick these parameters' kind and store; their meaning is defined in
		// SecurityParameters.
		super(1, LCAPP_FILE);
	}

	protected void initializeDefault() {
		// By default check 4 is off for local applets.
		setCheck(4, false);
	}
}
