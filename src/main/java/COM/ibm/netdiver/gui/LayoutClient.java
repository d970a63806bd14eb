/*
 * Receives each Item after Layout has positioned it.
 */
package COM.ibm.netdiver.gui;

public interface LayoutClient {
  String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
  void addItem(Item item) throws LayoutException;
}
