package COM.ibm.netdiver.app.res;

import COM.ibm.netdiver.util.MessageResourceBundle;

public class AuthenticateDialogMessage extends MessageResourceBundle {
	String stupid_way = "(c) Copyright Example Software Co.  1997.  All rights reserved.";
	
	/**
	 * Keys are the ones the authentication dialog looks up. L_PROTECTED begins with a space so it
	 * can follow the protected resource's name.
	 */
	static final Object[][] contents = {
		{"T_AUTH",					"User Authentication Required"},
		{"L_PROTECTED",				" is protected."},
		{"L_USERID",				"User ID"},
		{"L_PASSWORD",				"Password"},
		{"B_OK",					"Ok"},
		{"B_CANCEL",				"Cancel"},
	};

    /** Returns the contents of this <code>ResourceBundle</code>.
     * <p>
     * @return	the contents of this <code>ResourceBundle</code>.
     */
    protected Object[][] getContents() {
        // Returns the shared static array itself, not a copy.
        return contents;
    }
}
