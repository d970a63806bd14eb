/*
 * Runnable task with start and stop methods, for monitoring.
 */
package COM.ibm.netdiver.gui;

public interface BrowserMonitor
extends Runnable {
	String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";
	public void start();
	
	public void stop();
	
}
