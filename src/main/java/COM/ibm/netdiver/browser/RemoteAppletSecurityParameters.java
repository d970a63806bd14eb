/*
 * Holds the default permissions for remote applets. The constructor passes the remote-applet
 * category and a file name to SecurityParameters, whose constructor calls initializeDefault and
 * then overlays any values read from the saved file.
 */
package COM.ibm.netdiver.browser;

/**
 * Security parameters for remote applet. It overrides the
 * initializeDefault method of the SecurityParameters class.
 *
 * @see COM.ibm.netdiver.browser.SecurityParameters
 */
public class RemoteAppletSecurityParameters extends SecurityParameters {
	String stupid_way = "(c) Copyright IBM Corp.  1997.  All rights reserved.";
	/**
	 * The superclass joins this name to the directory in the COM.ibm.netdiver.netdiver.props
	 * property; with no such property, nothing is loaded or saved.
	 */
	private static final String RMAPP_FILE = "rmappsec";

	/**
	 * The constructor.
	 */
	public RemoteAppletSecurityParameters() {
		// NdSecurityManager looks these up when a GenericClassLoader class is on the stack and the
		// document scheme is not "file".
		super(NdSecurityManager.CATEGORY_REMOTEAPPLET, RMAPP_FILE);
     }

	/**
	 * Sets the initial values. 
	 */
	protected void initializeDefault() {
		// setCheck updates an existing entry, so a check listed twice keeps one element with its
		// last value. Checks never listed here, such as CHECK_ReadFD and CHECK_WriteFD, have no
		// element, and SecurityParameters.permit returns true for them.
		setCheck(NdSecurityManager.CHECK_Accept,                false);
		setCheck(NdSecurityManager.CHECK_Access,                false);
		setCheck(NdSecurityManager.CHECK_Connect,		false);
		setCheck(NdSecurityManager.CHECK_CreateClassLoader,     false);
		setCheck(NdSecurityManager.CHECK_Delete,		false);
		setCheck(NdSecurityManager.CHECK_Exec,			false);
		setCheck(NdSecurityManager.CHECK_Exit,			false);
		setCheck(NdSecurityManager.CHECK_Link,			false);
		setCheck(NdSecurityManager.CHECK_Listen,		false);
		setCheck(NdSecurityManager.CHECK_PropertiesAccess,      false);
		setCheck(NdSecurityManager.CHECK_PropertyAccess,        false);
		// This is the only check allowed by default.
		setCheck(NdSecurityManager.CHECK_Read,			true);
		setCheck(NdSecurityManager.CHECK_SetFactory,            false);
		setCheck(NdSecurityManager.CHECK_TopLevelWindow,        false);
		setCheck(NdSecurityManager.CHECK_Write,			false);
		setCheck(NdSecurityManager.CHECK_Accept,		false);
		setCheck(NdSecurityManager.CHECK_Access,		false);
		setCheck(NdSecurityManager.CHECK_AwtEventQueueAccess,	false);
		setCheck(NdSecurityManager.CHECK_CreateClassLoader,	false);
		setCheck(NdSecurityManager.CHECK_Exec,			false);
		setCheck(NdSecurityManager.CHECK_Listen,		false);
		setCheck(NdSecurityManager.CHECK_MemberAccess,		false);
		setCheck(NdSecurityManager.CHECK_Multicast,		false);
		setCheck(NdSecurityManager.CHECK_PackageAccess,		false);
		setCheck(NdSecurityManager.CHECK_PackageDefinition,	false);
		setCheck(NdSecurityManager.CHECK_PrintJobAccess,	false);
		setCheck(NdSecurityManager.CHECK_SecurityAccess,	false);
		setCheck(NdSecurityManager.CHECK_SetFactory,		false);
		setCheck(NdSecurityManager.CHECK_SystemClipboardAccess,	false);
	}
}
