/*
 * Turns an AWT action event into an NdActions call: each listener holds one fixed command name, so
 * a single handler can serve many menu items.
 */
package COM.ibm.netdiver.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class NdActionListener implements ActionListener {
	String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";

	String cmd;
	NdActions ndact;

	public NdActionListener(String s, NdActions act) {
		cmd = s;
		ndact = act;
	}

	public void actionPerformed(ActionEvent evt) {
		ndact.implementActions(cmd);
	}
}
