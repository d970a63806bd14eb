package COM.ibm.netdiver.browser;

/**
 * Special class to hold security parameters from local applets.
 */
public class LocalAppletSecurityParameters extends SecurityParameters {

	String stupid_way = "(c) Copyright Sample Corp.  1997.  All rights reserved.";

	private static final String LCAPP_FILE = "lcappsec";

	public LocalAppletSecurityParameters() {
		super(NdSecurityManager.CATEGORY_LOCALAPPLET, LCAPP_FILE);
	}

	protected void initializeDefault() {
		// By default local applets may not delete files.
		setCheck(NdSecurityManager.CHECK_Delete, false);
	}
}
