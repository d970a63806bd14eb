/*
 * One callback that receives an action by name, such as a menu label.
 */
package COM.ibm.netdiver.app;

public interface NdActions {
	String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";

	void implementActions(String actionName);
}
