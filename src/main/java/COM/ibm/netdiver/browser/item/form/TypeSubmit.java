/*
 * Submit button item whose name=value& pair is sent only when this button was the one clicked.
 */
package COM.ibm.netdiver.browser.item.form;

import java.net.URLEncoder;

public class TypeSubmit extends FormElementItem {
  String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";

  public void reset() {
    // nothing to do.
  }

  public String generateOutput() {
    // pushed() is true only inside the AwtSubmit click handler, so another submit button, the
    // image or the isindex field adds nothing here; the component must be an AwtSubmit.
    if (attr.name() == null || attr.value() == null
        || ((AwtSubmit) getComponent()).pushed() == false) {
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
