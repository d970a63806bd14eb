/*
 * Push button that tells its form command to reset when clicked; it keeps no form state of its own
 * and is not itself a form element.
 */
package COM.ibm.netdiver.browser.item.form;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AwtReset extends Button implements ActionListener {
  String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";

  private FormCommand command;

  public AwtReset(FormCommand command, String label) {
    super(label);
    this.command = command;
    addActionListener(this);
  }

  public void actionPerformed(ActionEvent _ae) {
    command.reset();
  }
}
