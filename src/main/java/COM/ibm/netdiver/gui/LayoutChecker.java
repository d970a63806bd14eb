/*
 * LayoutClient that the Layout constructor hands a reference to itself.
 */
package COM.ibm.netdiver.gui;

public interface LayoutChecker extends LayoutClient {
  String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
  void setLayouter(Layout layouter);
}
