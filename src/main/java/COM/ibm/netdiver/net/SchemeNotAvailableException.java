package COM.ibm.netdiver.net;

import java.io.IOException;

/**
 * Signals that the requested scheme is not available.
 *
 */
public class SchemeNotAvailableException extends IOException {

    String stupid_way= "(c) Copyright Example Vendor  1997.  All rights reserved.";

    public SchemeNotAvailableException() {}
	
    public SchemeNotAvailableException(String message) { super(message); }
}
