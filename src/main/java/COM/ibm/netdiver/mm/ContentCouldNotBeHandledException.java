package COM.ibm.netdiver.mm;

import java.io.IOException;

/**
 * Thrown to indicate a series of problems <br>
 * with a particular ContentHandler

 * or the chain of ContentHandler instances. The detail message should 

 * try to provide the programmer with some clues to fixing the problem.<P>

 */

 
public class ContentCouldNotBeHandledException extends IOException {

  String stupid_way = "(c) Copyright Sample Vendor.  1997.  All rights reserved.";

	/** Construct a ContentCouldNotBeHandledException with no detail message. */
	public ContentCouldNotBeHandledException() {}

    /**
     * Construct a ContentCouldNotBeHandledException with a detail message.
     * A detail message is a String describing this particular exception.
     *
     * @param  s a String containing a detail message.
     */
     public ContentCouldNotBeHandledException(String s) { super(s);}
}
