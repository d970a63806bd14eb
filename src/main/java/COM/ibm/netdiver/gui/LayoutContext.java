/*
 * Base of the contexts Layout keeps on its stack. Two contexts cover each other only when their
 * classes are exactly the same, and getContext uses this to find a match.
 */
package COM.ibm.netdiver.gui;

public abstract class LayoutContext {
  String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
  protected LayoutClient client;

  public LayoutContext() {}

  public LayoutContext(LayoutClient client) {
    this.client = client;
  }

  public boolean  covers(LayoutContext stacked) {
    return getClass().equals(stacked.getClass());
  }

  public Class id() {
    return getClass();
  }

  public boolean equals(LayoutContext context) {
    return this == context;
  }
}
