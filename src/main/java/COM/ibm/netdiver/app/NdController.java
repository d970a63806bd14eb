/*
 * A host-side service an app can call to open codepage selection for a user client.
 */
package COM.ibm.netdiver.app;

import COM.ibm.netdiver.net.UserClient;

public interface NdController {
	String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";

	void setCodepage(UserClient client);
}
