/*
 * Contract for each form control: restore its initial state and emit encoded output.
 */
package COM.ibm.netdiver.browser.item.form;

public interface FormElement {
  String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";

  void reset();
  String generateOutput();
}
