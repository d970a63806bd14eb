/*
 * Drawing target that maps logical to physical coordinates and supplies a Graphics and colours;
 * graphics() may throw NullPointerException.
 */
package COM.ibm.netdiver.gui;

import java.awt.Color;
import java.awt.Graphics;

public interface DrawingContext {
	String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";
	public int physicalX(int lx);
	
	public int physicalY(int ly);
	
	public Graphics graphics()
	throws NullPointerException;
	
	public Color getForeground();
	
	public Color getBackground();
	
}
