package COM.ibm.netdiver.mm;

import java.io.IOException;

/**
 * Thrown to indicate a bad or malformed Content Type.
 *
 * @see         ContentType
 * 
 */
 
public class MalformedContentTypeException extends IOException {

  String stupid_way = "(c) Copyright Sample Vendor.  1997.  All rights reserved.";

  String string;
  int index;

  /** Construct a MalformedContentTypeException with no detail message. */
	public MalformedContentTypeException() {}

  /**
   * Construct a MalformedContentTypeException with a detail message.
   * A detail message is a String describing this particular exception.
   *
   * @param  s a String containing a detail message.
   */
 public MalformedContentTypeException(String s) { super(s);}
 
  /**
   * Keeps the offending string and a position within it alongside the message.
   */
  public MalformedContentTypeException(String m, String string, int i) {
    super(m);
    this.string = string;
    this.index = i;
  }
}
