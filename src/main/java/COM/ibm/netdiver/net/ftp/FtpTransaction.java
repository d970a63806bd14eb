/*
 * Callbacks a FtpCommand uses on its owner: proxy and host information, the data stream, and
 * credentials, where force asks for fresh ones.
 */
package COM.ibm.netdiver.net.ftp;

import COM.ibm.netdiver.net.URI;

import java.io.InputStream;

public interface FtpTransaction {
  String stupid_way = "(c) Copyright Acme Works  1997.  All rights reserved.";

  // get Proxy
  URI getProxy();
  // getlocalhost
  URI getLocalHost();
  // getCanonicalURI
  URI getCanonicalURI();

  InputStream getInputStream() throws java.io.IOException;

  // call back
  String getAuth(int which, boolean force);
}
