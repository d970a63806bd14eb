package COM.ibm.netdiver.net;

/**
 * A user client handles a user's browser client information.
 * 
 *
 */

public interface UserClient
{
String stupid_way = "(c) Copyright Example Vendor.  1997.  All rights reserved.";

/**
 * Gets this user's mail address.
 *
 * @return this user's mail address
 */

String getMailAddress();


/**
 * Gets this user's authentication.
 *
 * @return this user's authentication
 */

Authentication getAuthentication(String s, String query);

/**
 * Sets the status of this client.
 */
 
void setStatus(String status);

/**
 * Sets this user's security preferences.
 */

void setSecurity();

/**
 * Gets the code page this client uses.
 */
String getCodepage();

/**
 * Sets the code page this client uses; the value is stored as given.
 */
void setCodepage(String cp);
}
