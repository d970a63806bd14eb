/*
 * An app hosted by a frame: FlatTop first asks it for menu additions, then calls initialize, and
 * then takes its control panel and main component.
 */
package COM.ibm.netdiver.app;

import COM.ibm.netdiver.net.UserClient;

import java.awt.Component;
import java.awt.Menu;
import java.awt.MenuBar;

public interface NdApp {
	String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";

	void addMenus(MenuBar mb);
	void addTopMenuItems(Menu m);
	Component controlPanel();
	Component component();
	void initialize(NdController controller, UserClient client, String[] proc);
}
