/*
 * Anything that can display a status message passed to showStatus.
 */
package COM.ibm.netdiver.gui;

public interface BrowserStatusField {
	String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";
	public void showStatus(String msg);
	
}
