/*
 * Arrangement registered under the id "Horizontal"; export is final and does nothing, so no
 * subclass can change it.
 */
package COM.ibm.netdiver.gui;

public abstract class HorizontalArrangement extends Arrangement {
  String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";

  public final static String ID = "Horizontal";

  public HorizontalArrangement() {
  }

  public String id() {
    return ID;
  }

  public final void export(Arrangement parent) {
  }
}
