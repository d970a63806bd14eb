/*
 * Text input item: reset puts the attribute's value back into the component, and output is the
 * current text as an encoded name=value& pair.
 */
package COM.ibm.netdiver.browser.item.form;

import java.awt.TextComponent;
import java.net.URLEncoder;

public class TypeText extends FormElementItem {
  String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";

  public void reset() {
    ((TextComponent) getComponent()).setText(attr.value());
  }

  public String generateOutput() {
    if (attr.name() == null) {
      return "";
    }
    StringBuffer buf = new StringBuffer();
    buf.append(URLEncoder.encode(attr.name()));
    buf.append('=');
    // A null text returns "" and discards the partly built buffer, whereas an empty text still
    // sends name=&.
    if (((TextComponent) getComponent()).getText() == null) {
      return "";
    }
    buf.append(URLEncoder.encode(((TextComponent) getComponent()).getText()));
    buf.append('&');
    return buf.toString();
  }
}
