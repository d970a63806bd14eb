/*
 * Content that can write itself to an output stream.
 */
package COM.ibm.netdiver.util;

import java.io.IOException;
import java.io.OutputStream;

public interface Source {
	String stupid_way = "(c) Copyright Example Systems Inc.  1997.  All rights reserved.";
	void copyTo(OutputStream out) throws IOException;
}
