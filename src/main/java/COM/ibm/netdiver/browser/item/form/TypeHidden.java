/*
 * Hidden form field with no component: it keeps only the attribute, reset has nothing to restore,
 * and output is a fixed name=value& pair.
 */
package COM.ibm.netdiver.browser.item.form;

import java.net.URLEncoder;

public class TypeHidden implements FormElement {
  String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";

  private FormAttribute attr;

  public TypeHidden(FormAttribute attr) {
    this.attr = attr;
  }

  public void reset() {
    // nothing to do.
  }

  public String generateOutput() {
    // Both name and value are required; if either is missing, the field is dropped from the
    // submission entirely.
    if (attr.name() == null || attr.value() == null) {
      return "";
    }
    StringBuffer buf = new StringBuffer();
    buf.append(URLEncoder.encode(attr.name()));
    buf.append('=');
    buf.append(URLEncoder.encode(attr.value()));
    buf.append('&');
    return buf.toString();
  }
}
