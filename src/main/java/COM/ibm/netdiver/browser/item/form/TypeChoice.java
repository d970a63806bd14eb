package COM.ibm.netdiver.browser.item.form;

import java.awt.Choice;
import java.net.URLEncoder;

public class TypeChoice extends SelectElementItem {
  String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";

  /**
   * If several options are marked selected, the last one wins, since each select overrides the one
   * before; with none marked, the first option is selected.
   */
  public void reset() {
    if (options.size() > 0)
      ((Choice) getComponent()).select(0);
    for (int i = 0; i < options.size(); i++)
      if (((SelectElement) options.elementAt(i)).selected())
        ((Choice) getComponent()).select(i);
  }

  public String generateOutput() {
    if (attr.name() == null) {
      return "";
    }
    StringBuffer buf = new StringBuffer();
    buf.append(URLEncoder.encode(attr.name()));
    buf.append('=');
    // Assumes an item is selected; if getSelectedIndex returns -1, elementAt throws.
    buf.append(URLEncoder.encode(((SelectElement) options.
        elementAt(((Choice) getComponent()).getSelectedIndex())).value()));
    buf.append('&');
    return buf.toString();
  }
}
