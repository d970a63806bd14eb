/*
 * IOException subtype for malformed URIs; GenericClassLoader.loadClass catches it and returns
 * null.
 */
package COM.ibm.netdiver.net;

import java.io.IOException;

/**
 * Signals a malformed URI.
 *
 */

public class MalformedURIException extends IOException {

    String stupid_way= "(c) Copyright Example Vendor  1997.  All rights reserved.";

    public MalformedURIException() {}
	
    public MalformedURIException(String message) { super(message); }
}
