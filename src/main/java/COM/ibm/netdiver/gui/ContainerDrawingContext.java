/*
 * Gives access to the AWT Container that drawing happens in.
 */
package COM.ibm.netdiver.gui;

import java.awt.Container;

public interface ContainerDrawingContext {
	String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";
	public Container container();
	
}
