/*
 * Anything that can display a URL string passed to showURL.
 */
package COM.ibm.netdiver.gui;

public interface BrowserURLField {
	String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";
	public void showURL(String url);
	
}
