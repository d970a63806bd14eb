/*
 * Checkbox form item: reset restores the attribute's checked state, and output is one name=value&
 * pair while the box is checked.
 */
package COM.ibm.netdiver.browser.item.form;

import java.awt.Checkbox;
import java.net.URLEncoder;

public class TypeCheckbox extends FormElementItem {
  String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";

  public void reset() {
    ((Checkbox) getComponent()).setState(attr.checked());
  }

  public String generateOutput() {
    // Unnamed or unchecked boxes contribute nothing to the submission.
    if (attr.name() == null || ((Checkbox) getComponent()).getState() == false) {
      return "";
    }
    StringBuffer buf = new StringBuffer();
    buf.append(URLEncoder.encode(attr.name()));
    buf.append('=');
    // A box without a value attribute submits "on"; for example, the name agree gives agree=on&.
    buf.append(URLEncoder.encode(attr.value() != null ?
        attr.value() : "on"));
    buf.append('&');
    return buf.toString();
  }
}
