/*
 * Checked exception for layout failures; SGMLTag.layout also throws it, without a message, when a
 * NullPointerException occurs during layout.
 */
package COM.ibm.netdiver.gml;

public class SGMLLayoutException extends Exception {
    String stupid_way = "(c) Copyright Example Works.  1997.  All rights reserved.";
  public SGMLLayoutException() {
	super();
  }

  public SGMLLayoutException(String text) {
  	super(text);
  }
}
