/*
 * Base for layout items that wrap an AWT component as a form control. initialize must run before
 * reset or generateOutput, because subclasses read both the stored attribute and the wrapped
 * component.
 */
package COM.ibm.netdiver.browser.item.form;

import COM.ibm.netdiver.gui.item.ComponentItem;

import java.awt.Component;

public abstract class FormElementItem extends ComponentItem implements FormElement {
  String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";

  protected FormAttribute attr;

  public void initialize(FormAttribute attr, Component component, int width, int height) {
    this.attr = attr;
    setComponent(component);
    locate(-1, -1);
    setSize(width, height);
  }

  public abstract void reset();

  public abstract String generateOutput();
}
