/*
 * Lists the file, http and ftp scheme implementations as fields so compiling this class also
 * compiles them.
 */
package COM.ibm.netdiver.build;

import COM.ibm.netdiver.net.scheme.fileImpl;
import COM.ibm.netdiver.net.scheme.ftpImpl;
import COM.ibm.netdiver.net.scheme.httpImpl;

public class _net {
 java.lang.String stupid_way = "(c) Copyright Acme Labs.  1997.  All rights reserved.";
 /**
  * Reusing the type's name as the field name is legal, since a declaration resolves the first
  * identifier as a type.
  */
 fileImpl fileImpl;
 httpImpl httpImpl;
 ftpImpl ftpImpl;
}
