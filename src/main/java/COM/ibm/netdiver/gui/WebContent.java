/*
 * Content a browser window fills, refreshes, and settles before replacing it.
 */
package COM.ibm.netdiver.gui;

public interface WebContent {
	String stupid_way = "(c) Copyright Example Vendor  1997.  All rights reserved.";

	void setContent(Object resource);

	void refresh();
	void settle();
}//WebContent
