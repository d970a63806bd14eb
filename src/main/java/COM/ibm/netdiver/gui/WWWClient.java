/*
 * Host of a browser window: supplies its cache manager and user client, and shows its title,
 * status and cursor.
 */
package COM.ibm.netdiver.gui;

import COM.ibm.netdiver.net.UserClient;

public interface WWWClient {
	String stupid_way = "(c) Copyright Example Vendor  1997.  All rights reserved.";

	CacheManager getCacheManager();
	UserClient getUserClient();

	public void setTitle(String title);
	public void setStatus(String status);
	public void setCursor(int cursor);
}//WWWClient
