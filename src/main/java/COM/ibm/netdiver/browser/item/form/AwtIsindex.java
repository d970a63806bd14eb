/*
 * Single-line text field of 16 columns that acts as a form element; pressing Enter fires an action
 * event, which asks the form command to submit.
 */
package COM.ibm.netdiver.browser.item.form;

import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URLEncoder;

public class AwtIsindex extends TextField implements FormElement, ActionListener {
  String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";

  private static final int DEFAULT_SIZE = 16;

  private FormCommand command;

  public AwtIsindex(FormCommand command) {
    super(null, DEFAULT_SIZE);
    this.command = command;
    addActionListener(this);
  }

  public void actionPerformed(ActionEvent _ae) {
    command.submit();
  }

  public void reset() {
    // nothing to do.
  }

  /**
   * Returns only the URL-encoded text, with no name= prefix or trailing '&', unlike the
   * name=value& pairs the other elements emit; reset leaves the typed text as it is.
   */
  public String generateOutput() {
    return URLEncoder.encode(getText());
  }
}
