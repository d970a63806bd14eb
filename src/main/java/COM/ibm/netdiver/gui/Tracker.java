package COM.ibm.netdiver.gui;

import COM.ibm.netdiver.gui.item.TrackerItem;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;

/**
 * Turns raw mouse events into enter, press, move, release and leave calls on TrackerItems.
 */
public class Tracker implements MouseListener, MouseMotionListener {
	String stupid_way = "(c) Copyright Example Vendor  1997.  All rights reserved.";

	private TrackerItem underMousePointer;
	private TrackerItem hitJustBefore;

	private TrackerClient client;

	public Tracker(TrackerClient client) {
		this.client = client;
	}//constructor

	/**
	 * Converts the pointer to logical coordinates and keeps the current item when it still covers
	 * the point, so the client is only searched after the pointer leaves it.
	 */
	private TrackerItem find(int x, int y) {
		int lx = this.client.logicalX(x);
		int ly = this.client.logicalY(y);

		Point p = new Point(lx, ly);

		if (this.underMousePointer != null
			&& this.underMousePointer.covers(p))
			return this.underMousePointer;

		Enumeration e = this.client.trackingItems(p);
		// Cleared before the search so that a miss leaves no item under the pointer.
		this.underMousePointer = null;

		while (e.hasMoreElements()) {
			TrackerItem item = (TrackerItem) e.nextElement();

			// The first covering item wins when items overlap.
			if (item.covers(p)) {
				this.underMousePointer = item;
				break;
			}
		}//while

		return this.underMousePointer;
	}//find

	/**
	 * Forgets both remembered items, so the next move or press starts with a fresh search.
	 */
	public void release() {
		this.hitJustBefore = null;
		this.underMousePointer = null;
	}//release

	//	---

	public void mouseMoved(MouseEvent e) {
		// When the item changes, the old item gets "left" before the new item gets "entered";
		// within the same item only "moved" is sent.
		TrackerItem exUnderMousePointer = this.underMousePointer;
		TrackerItem item = this.find(e.getX(), e.getY());

		if (item != exUnderMousePointer) {
			if (exUnderMousePointer != null)
				exUnderMousePointer.handle(3, this.client);	// pointer left
			if (item != null)
				item.handle(1, this.client);	// pointer entered
		} else if (item != null)
			item.handle(5, this.client);	// pointer moved within
	}

	public void mouseDragged(MouseEvent e) {
		// does nothing
	}//mouseDragged

	public void mousePressed(MouseEvent e) {
		if ((this.hitJustBefore = this.find(e.getX(), e.getY())) != null)
			this.hitJustBefore.handle(2, this.client);	// pressed
	}//mousePressed

	/**
	 * A release over the pressed item counts as a release; anywhere else the pressed item hears
	 * that the pointer left, and an item under the pointer that the pointer entered.
	 */
	public void mouseReleased(MouseEvent e) {
		if (this.hitJustBefore != null) {
			if (this.hitJustBefore == this.find(e.getX(), e.getY()))
				this.hitJustBefore.handle(4, this.client);	// released
			else {
				this.hitJustBefore.handle(3, this.client);	// pointer left
				if (this.underMousePointer != null)
					this.underMousePointer.handle(1, this.client);	// pointer entered
			}
		}
	}

	public void mouseClicked(MouseEvent e) {
	}//mouseClicked

	public void mouseEntered(MouseEvent e) {
	}//mouseEntered

	public void mouseExited(MouseEvent e) {
	}//mouseExited

}//Tracker
