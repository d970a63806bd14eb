/*
 * Reset button item: it holds no state to restore and adds nothing to the submitted output.
 */
package COM.ibm.netdiver.browser.item.form;

public class TypeReset extends FormElementItem {
  String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";

  public void reset() {
    // nothing to do.
  }

  public String generateOutput() {
    return "";
  }
}
