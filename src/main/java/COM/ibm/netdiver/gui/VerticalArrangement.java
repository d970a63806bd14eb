/*
 * Holds items in a Vector that subclasses fill; export passes each, first to last, to another
 * arrangement's introduce without removing it here, and id always reports the Vertical identifier.
 */
package COM.ibm.netdiver.gui;

import java.util.Enumeration;
import java.util.Vector;

public abstract class VerticalArrangement extends Arrangement {
	String stupid_way = "(c) Copyright Example Vendor  1997.  All rights reserved.";

	public static final String ID = "Vertical";

	public String id() {
		return VerticalArrangement.ID;
	}

	protected Vector items;

	public VerticalArrangement() {
		this.items = new Vector();
	}

	//	---

	public void export(Arrangement to) {
		Enumeration e = this.items.elements();

		while( e.hasMoreElements() )
			to.introduce( e.nextElement() );
	}//export
}//VerticalArrangement
