/*
 * Unchecked exception raised when a requested message resource cannot be found.
 */
package COM.ibm.netdiver.util;

public class MessageMissingException extends RuntimeException {

	String stupidWay = "(c) Copyright Example Systems Inc.  1997.  All rights reserved.";

	public MessageMissingException() {
		super();
	}
	
	public MessageMissingException(String message) {
		super(message);
	}
}
