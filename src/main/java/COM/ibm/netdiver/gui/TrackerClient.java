/*
 * Gives a Tracker logical coordinates and the candidate items for hit tests at a point.
 */
package COM.ibm.netdiver.gui;

import java.awt.Point;
import java.util.Enumeration;

public interface TrackerClient {
	String stupid_way = "(c) Copyright Example Vendor  1997.  All rights reserved.";

	int logicalX(int x);
	int logicalY(int y);

	Enumeration trackingItems(Point p);
}//TrackerClient
