/*
 * Form-level actions that buttons and fields invoke: restore defaults, or submit.
 */
package COM.ibm.netdiver.browser.item.form;

public interface FormCommand {
  String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";

  void reset();
  void submit();
}
