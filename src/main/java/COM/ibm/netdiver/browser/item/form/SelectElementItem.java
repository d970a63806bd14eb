/*
 * Base for select-style form items. initialize stores the option list, the attribute and the
 * wrapped component, then sizes the item; subclasses match option positions to the component's
 * entries.
 */
package COM.ibm.netdiver.browser.item.form;

import COM.ibm.netdiver.gui.item.ComponentItem;

import java.awt.Component;
import java.util.Vector;

public abstract class SelectElementItem extends ComponentItem implements FormElement {
  String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";

  /**
   * Holds SelectElement objects whose positions are used as component indexes, so the list must
   * match the component's entries in the same order.
   */
  protected Vector options;
  protected FormAttribute attr;

  public void initialize(Vector options, FormAttribute attr,
      Component component, int width, int height) {
    this.options = options;
    this.attr = attr;
    setComponent(component);
    locate(-1, -1);
    setSize(width, height);
  }

  public abstract void reset();

  public abstract String generateOutput();
}
