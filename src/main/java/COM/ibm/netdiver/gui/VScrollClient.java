/*
 * Gives a vertical scroller viewport and logical heights, logical Y mapping and a position reset.
 */
package COM.ibm.netdiver.gui;

public interface VScrollClient {
	String stupid_way = "(c) Copyright Example Vendor  1997.  All rights reserved.";

	int height();
	int logicalHeight();
	int logicalY(int height);
	void setLogicalHeight(int height);

	void resetVerticalPosition();
}//VScrollClient
