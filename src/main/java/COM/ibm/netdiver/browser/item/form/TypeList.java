/*
 * Multi-select list form item: reset reapplies each option's initial selection, and output emits
 * one pair for each selected entry.
 */
package COM.ibm.netdiver.browser.item.form;

import java.awt.List;
import java.net.URLEncoder;

public class TypeList extends SelectElementItem {
  String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";

  public void reset() {
    // Every index is explicitly selected or deselected, so reset also clears any selections the
    // user made.
    for (int i = options.size() - 1; i >= 0; i--)
      if (((SelectElement) options.elementAt(i)).selected())
        ((List) getComponent()).select(i);
      else
        ((List) getComponent()).deselect(i);
    ((List) getComponent()).makeVisible(0);
  }

  public String generateOutput() {
    if (attr.name() == null) {
      return "";
    }
    StringBuffer buf = new StringBuffer();
    List list = (List) getComponent();
    // Each selected option adds its own name=value pair, in page order; with nothing selected the
    // result is "".
    for (int i = 0; i < options.size(); i++) {
      // With options a, b and c, where a and c are selected, the name n yields n=a&n=c&.
      if (!list.isIndexSelected(i)) continue;
      buf.append(URLEncoder.encode(attr.name()));
      buf.append('=');
      buf.append(URLEncoder.encode(((SelectElement) options.elementAt(i)).value()));
      buf.append('&');
    }
    return buf.toString();
  }
}
