/*
 * Push button that submits its form command on click and raises a pushed flag for the duration of
 * that call.
 */
package COM.ibm.netdiver.browser.item.form;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AwtSubmit extends Button implements ActionListener {
  String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";

  private FormCommand command;
  private boolean pushed = false;

  public AwtSubmit(FormCommand command, String label) {
    super(label);
    this.command = command;
    addActionListener(this);
  }

  public void actionPerformed(ActionEvent _ae) {
    // The flag is true only while submit() runs, so an element asked for output during that call
    // can tell that this button triggered the submission.
    pushed = true;
    command.submit();
    pushed = false;
  }

  public boolean pushed() {
    return pushed;
  }
}
