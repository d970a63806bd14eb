package COM.ibm.netdiver.browser.item.form;

/**
 * One option of a select element, with its value and default state.
 */
public interface SelectElement {
  String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";

  String value();
  boolean selected();
}
