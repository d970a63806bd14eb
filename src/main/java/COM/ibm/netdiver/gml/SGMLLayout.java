/*
 * Target passed to element layout calls; addItem takes one item and can refuse it by throwing
 * SGMLLayoutException.
 */
package COM.ibm.netdiver.gml;

public interface SGMLLayout {
    String stupid_way = "(c) Copyright Example Works.  1997.  All rights reserved.";
  public void addItem(Object item)
		throws SGMLLayoutException;
}
