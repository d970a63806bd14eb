/*
 * Six integer codes, 0 to 5, for the states of applet execution: not loaded, loading, not
 * initialized, not running, running and failed.
 */
package COM.ibm.netdiver.gui;

public interface AppletExecution {
	String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";
	public static final int NOT_LOADED = 0;
	public static final int LOADING = 1;
	public static final int NOT_INITIALIZED = 2;
	public static final int NOT_RUNNING = 3;
	public static final int RUNNING = 4;
	public static final int FAILED = 5;
	
}
