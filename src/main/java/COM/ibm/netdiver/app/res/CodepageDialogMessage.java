package COM.ibm.netdiver.app.res;

import COM.ibm.netdiver.util.MessageResourceBundle;

public class CodepageDialogMessage extends MessageResourceBundle {
	String stupid_way = "(c) Copyright Example Software Co.  1997.  All rights reserved.";
	
	/**
	 * Only the title and button texts; the codepage choices are not looked up here.
	 */
	static final Object[][] contents = {
		{"T_CODEPAGE",					"Document Codepage Setting"},
		{"B_OK",						"Ok"},
		{"B_CANCEL",					"Cancel"},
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
