/*
 * Holds the English strings that SecurityDialog looks up: its title, one label per security
 * checkbox and the two button captions. SecurityDialog names this class by its full name when it
 * loads the bundle, so moving or renaming the class breaks that load.
 */
package COM.ibm.netdiver.app.res;

import COM.ibm.netdiver.util.MessageResourceBundle;

public class SecurityDialogMessage extends MessageResourceBundle {
	String stupid_way = "(c) Copyright Example Software Co.  1997.  All rights reserved.";
	
	/**
	 * Keys must match the strings that SecurityDialog passes to getFixedString letter for letter.
	 * Renaming a key here without changing the dialog leaves that lookup with no entry.
	 */
	static final Object[][] contents = {
		{"T_APPLETSECURITY",			"Applet Security Setting"},
		{"CHK_R_LOCALFILE",				"Read local file"},
		{"CHK_W_LOCALFILE",				"Write local file"},
		{"CHK_D_LOCALFILE",				"Delete local file"},
		{"CHK_R_ALLSYSPROPERTIES",		"Read all system properties"},
		{"CHK_3RDHOSTPORT",				"Connect to port on 3rd host"},
		{"CHK_L_DYNAMICLIB",			"Load dynamic library"},
		{"CHK_CALLSYSEXIT",				"Call System.exit()"},
		{"CHK_W_POPUPWIN",				"Create a popup window without warning"},
		{"CHK_ACCEPT",					"Accept a socket connection"},
		{"CHK_ACCESS",					"Modify the thread/thread group argument"},
		{"CHK_A_EVTQUEUE",				"Access to the AWT event queue"},
		{"CHK_CLASSLOADER",				"Create a new class loader"},
		{"CHK_EXEC",					"Create a subprocess"},
		{"CHK_LISTEN",					"Wait for a connection request"},
		{"CHK_A_MEMBER",				"Access members"},
		{"CHK_MULTICAST",				"Use IP multicast"},
		{"CHK_A_PACKAGE",				"Access the package"},
		{"CHK_DEF_PACKAGE",				"Define classes in the package"},
		{"CHK_A_PRINTJOB",				"Initiate a print job request"},
		{"CHK_A_SECURITY",				"Operations for a security API action"},
		{"CHK_SET_FACTORY",				"Set socket/stream handler factory"},
		{"CHK_A_CLIPBOARD",				"Access to the system clipboard"},

		{"B_OK",						"Ok"},
		{"B_CANCEL",					"Cancel"},
	};

    /** Returns the contents of this <code>ResourceBundle</code>.
     * <p>
     * @return	the contents of this <code>ResourceBundle</code>.
     */
    protected Object[][] getContents() {
        return contents;
    }
}
