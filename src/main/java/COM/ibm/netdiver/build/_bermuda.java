/*
 * Declares one field per application class so that a javac run on this class also finds and builds
 * those classes; no field is assigned or read here.
 */
package COM.ibm.netdiver.build;

import COM.ibm.netdiver.app.Bermuda;
import COM.ibm.netdiver.app.Diver;
import COM.ibm.netdiver.app.FlatTop;

public class _bermuda {
 //COM.ibm.netdiver.app
 java.lang.String stupid_way = "(c) Copyright Acme Labs.  1997.  All rights reserved.";
	 /**
	  * Only the declared types matter, and the fields stay null on any instance because nothing
	  * assigns them.
	  */
	 Bermuda bermuda;
	 FlatTop flatTop;
	 Diver diver;
}
