/*
 * Read access to a form control's name, value and initial checked state.
 */
package COM.ibm.netdiver.browser.item.form;

public interface FormAttribute {
  String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";

  String name();
  String value();
  boolean checked();
}
