package COM.ibm.netdiver.gui;

import COM.ibm.netdiver.gui.item.TextItem;

import java.util.Enumeration;

/**
 * Test helper: reads what a laid-out pane holds.
 */
public class Items {
	public static ItemList of(ItemPane pane) {
		// This is the pane's own list, not a copy.
		return pane.items;
	}

	/** The texts of the pane's text items in the order they were placed, each followed by a space. */
	public static String text(ItemPane pane) {
		StringBuffer sb = new StringBuffer();
		for (Enumeration e = pane.items.elements(); e.hasMoreElements();) {
			Object item = e.nextElement();
			if (item instanceof TextItem)
				sb.append(((TextItem)item).text()).append(' ');
		}
		// Two items "a" and "b" give "a b ", trailing space included.
		return sb.toString();
	}
}
