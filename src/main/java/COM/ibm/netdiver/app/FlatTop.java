/*
 * Hosts one NdApp at a time in a top-level AWT frame: the app's control panel sits at the top, its
 * main component in the middle and a status field at the bottom, with the frame acting as its own
 * layout manager. Menu items report their labels through NdActionListener to implementActions,
 * which either exits or switches to the app registered under that label, creating it by class name
 * in launch. setNdApp rebuilds the menu bar and children, then calls the app's initialize before
 * taking its panels. The frame also serves the app as UserClient and WWWClient, answering status,
 * authentication, codepage, cache and mail-address requests.
 */
package COM.ibm.netdiver.app;

import COM.ibm.netdiver.app.lib.LRUWebContentCache;
import COM.ibm.netdiver.browser.LocalAppletSecurityParameters;
import COM.ibm.netdiver.browser.NdSecurityManager;
import COM.ibm.netdiver.browser.RemoteAppletSecurityParameters;
import COM.ibm.netdiver.gui.CacheManager;
import COM.ibm.netdiver.gui.Canvas3D;
import COM.ibm.netdiver.gui.WWWClient;
import COM.ibm.netdiver.net.Authentication;
import COM.ibm.netdiver.net.UserClient;
import COM.ibm.netdiver.util.MessageResourceBundle;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Properties;

/**
 * The frame is also its own LayoutManager, window and component listener, action target and
 * controller, so all these callbacks run on one instance and share its fields.
 */
public class FlatTop extends Frame
	implements WWWClient, UserClient, LayoutManager,
	ComponentListener, WindowListener,
	NdActions, NdController {
	String stupid_way = "Licensed Materials - Property of Example Corp    Example Corp NetDiver    (c) Copyright Example Corp.  1997.  All rights reserved.    US Government Users Restrictetd Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final int DEFAULT_WIDTH = 600;
	private static final int DEFAULT_HEIGHT = 700;

	/**
	 * The app now shown; it stays null until an app is set, and then only the menus and status
	 * field are present.
	 */
	private NdApp app;
	private Canvas3D statusField;
	private NdApp browser;
	private NdApp composer;
	private Component appComponent;
	private Component appControlPanel;
	/**
	 * Gates paint: the signature is drawn only once setNdApp has run, which sets this true whether
	 * or not an app was given.
	 */
	private boolean fcomposed = false;
	private SecurityDialog securityPanel;
	private MessageResourceBundle rb=MessageResourceBundle.getResource("COM.ibm.netdiver.app.res.FlatTopMessage");
	public FlatTop() {
		addWindowListener(this);
		addComponentListener(this);
		setBackground(Color.lightGray);
		// Children are placed by layoutContainer below according to which field they are, not by
		// name, so addLayoutComponent and removeLayoutComponent do nothing.
		setLayout(this);
		statusField = new Canvas3D();
		enableEvents(AWTEvent.COMPONENT_EVENT_MASK |
			AWTEvent.CONTAINER_EVENT_MASK |
			AWTEvent.FOCUS_EVENT_MASK |
			AWTEvent.KEY_EVENT_MASK |
			AWTEvent.MOUSE_EVENT_MASK |
			AWTEvent.WINDOW_EVENT_MASK |
			AWTEvent.ACTION_EVENT_MASK |
			AWTEvent.ADJUSTMENT_EVENT_MASK |
			AWTEvent.ITEM_EVENT_MASK |
			AWTEvent.TEXT_EVENT_MASK);
		// An existing security manager is left in place. Only when none is set does the frame
		// install an NdSecurityManager with two permitted library names, both remote and local
		// applet parameters, and itself as client; System.setSecurityManager then applies to the
		// whole JVM.
		if (System.getSecurityManager() == null) {
    			NdSecurityManager nsmgr = new NdSecurityManager();
			nsmgr.setPermittedLibrary("djpeglib");
			nsmgr.setPermittedLibrary("COM.ibm.netdiver.net");
			nsmgr.setSecurityParameters(
				new RemoteAppletSecurityParameters());
			nsmgr.setSecurityParameters(
				new LocalAppletSecurityParameters());
			nsmgr.setClient(this);
			System.setSecurityManager(nsmgr);
		}
	}

	/**
	 * The order of steps matters: children are cleared, the menu bar is rebuilt so the new app can
	 * add its items, and the status field is re-added. Only then is the app initialised and asked
	 * for its control panel and component. With null, only the menus and status field remain.
	 */
	public void setNdApp(NdApp app, String[] params) {
		this.app = app;
		if (app != null) {
			this.fcomposed = true;
		}
		removeAll();

		createMenuBar();
		add(statusField);
		requestFocus();
		if (app != null) {
			app.initialize(this, this, params);
			appControlPanel = app.controlPanel();
			appComponent = app.component();
			add(appControlPanel);
			add(appComponent);
		}
		// validate runs layoutContainer, so the new children get bounds before the repaint.
		validate();
		fcomposed = true;
		repaint();
	}

    /**
     * sAppMenus and sAppClassNames are parallel: index i pairs a menu label with the class
     * launched for it, and apps and appMenus use the same index, so all four arrays must keep one
     * length.
     */
    private static final String[] sAppMenus = {
        "Browser"
    };
    private static final String[] sAppClassNames = {
        "COM.ibm.netdiver.app.Diver"
    };
    /**
     * Holds the instance created for each menu entry, so implementActions can switch back to it
     * without creating another.
     */
    private NdApp[] apps = new NdApp[sAppMenus.length];
	private MenuItem[] appMenus = new MenuItem[sAppMenus.length];
	/**
	 * Created once and reused by every rebuild of the menu bar, so its listener is added only
	 * once.
	 */
	private MenuItem menuClose;

    private static final String signature = "NetDiver";

	/**
	 * Builds a new MenuBar on each call, in this order: a Frame menu with the app's top items
	 * followed by Close, a SwitchTo menu with one item per registered app, and then the app's own
	 * menus. The switch items are cached in appMenus just as Close is.
	 */
	private void createMenuBar() {
		MenuBar mb = new MenuBar();
		Menu menu;
		// Frame Menu
		menu = new Menu(rb.getFixedString("ML_FRAME","Frame"));
		if (app != null) {
			app.addTopMenuItems(menu);
		}
		if (menuClose == null) {
			menuClose = new MenuItem(
                       		 rb.getFixedString("MI_CLOSE","Close"));
			menuClose.addActionListener(new NdActionListener("Close",this));
		}
		menu.add(menuClose);
		mb.add(menu);
		// SwitchTo Menu
		Menu smenu = new Menu(rb.getFixedString("ML_SWITCHTO","SwitchTo"));
		for (int i = 0;i < sAppMenus.length;i++) {
			if (appMenus[i] == null) {
				appMenus[i] = new MenuItem(sAppMenus[i]);
				appMenus[i].addActionListener(new NdActionListener(sAppMenus[i],this));
			}
			smenu.add(appMenus[i]);
		}
		mb.add(smenu);
		if (app != null) {
			app.addMenus(mb);
		}
		// set MenuBar
		Dimension size = getSize();
		// The size is read before setMenuBar and set again afterwards, so the frame keeps its
		// outer size when the menu bar changes.
		setMenuBar(mb);
		setSize(size);
	}

	/**
	 * Loads an app by class name. Known class names reuse the cached instance slot; unknown ones
	 * make a new instance each time. Objects that are not NdApp are ignored, and load failures are
	 * shown in the status field.
	 */
	void launch(String className, String[] params) {
		// Each reflective failure is shown in the status field as a dash followed by the exception
		// text, and the current app stays in place.
		try {
                Object app = null;

                // A class name found in sAppClassNames has its new instance stored in the matching
                // apps slot, so the SwitchTo menu can return to it later.
                for (int i=0; i<sAppMenus.length; i++) {
                    if (className.equals(sAppClassNames[i])) {
                        if (app == null) {
                            app =COM.ibm.netdiver.util.Package.createInstance(null, className);
                            apps[i] = (NdApp)app;
                        } else {
                            app = apps[i];
                        }
			break;
                    }
                }
                // Class names that are not in the table get a new instance here, and it is not
                // stored.
                if (app == null) {
                    app =COM.ibm.netdiver.util.Package.createInstance(null, className);
                }
                // For a class name outside the table, an object that is not an NdApp is dropped
                // with no status message.
                if (app != null && app instanceof NdApp) {
			setNdApp( (NdApp)app, params);
                }
		} catch (IllegalAccessException e) {
			setStatus("-" + e.toString());
		} catch (ClassNotFoundException e) {
			setStatus("-" + e.toString());
		} catch (InstantiationException e) {
			setStatus("-" + e.toString());
		}
	}

	/**
	 * Both closing the window and the Close menu item end here, which disposes the frame and stops
	 * the JVM.
	 */
	private void exit() {
		dispose();
		System.exit(0);
	}

	/**
	 * Paints the signature word centred in the frame once an app has been set. It is drawn first
	 * in gray one pixel down and right, then in the background colour at its own place, so it
	 * appears embossed on the frame.
	 */
	public void paint(Graphics g) {
		super.paint(g);
		if (!fcomposed) {
			return;
		}
		Dimension d = getSize();
		Font f = new Font("SansSerif", Font.BOLD | Font.ITALIC, 48);
		FontMetrics fm = getFontMetrics(f);
		Insets insets = getInsets();
		int l = insets.left;
		int u = insets.top;
		int r = d.width - insets.right;
		int b = d.height - insets.bottom;
		int width = fm.stringWidth(signature);
		int height = fm.getHeight();
		g.setFont(f);
		// x is the left edge and y the baseline of the text centred between the insets; with a
		// 600-wide frame, insets 4 and 4 and text 200 wide, x is 4 + (596 - 4 - 200) / 2 = 200.
		int x = l + (r - l - width) / 2;
		// The baseline is the top of the centred text box plus the ascent; with u 30, b 696, a
		// text height of 56 and an ascent of 45, y is 30 + (666 - 56) / 2 + 45 = 380.
		int y = u + (b - u - height) / 2 + fm.getAscent();
		g.setColor(Color.gray);
		g.drawString(signature, x + 1, y + 1);
		g.setColor(getBackground());
		g.drawString(signature, x , y);
	}

	/**
	 * Built with the system properties as defaults, so getMailAddress falls back to the system
	 * property "mailaddress" when no value is set here.
	 */
	Properties properties = new Properties(System.getProperties());

	public String getMailAddress() {
		return properties.getProperty("mailaddress");
	}

	public Authentication getAuthentication(String realm, String path) {

		// The dialog is centred over the frame; with the frame at x 100 and 600 wide and a dialog
		// 300 wide, its x is 100 + (600 - 300) / 2 = 250.
		AuthenticateDialog dialog = new AuthenticateDialog(this, realm, path);
		Dimension dialogSize = dialog.getSize();
		Dimension containerSize = this.getSize();
		Point containerPoint = this.getLocation();
		dialog.setLocation(containerPoint.x + (containerSize.width  - dialogSize.width )/2,
				containerPoint.y + (containerSize.height - dialogSize.height)/2);
		dialog.setVisible(true);
		dialog.authentication();
		return dialog.authentication();
	}

	public void setStatus(String status) {
		statusField.setText(status);
	}

	public void setSecurity() {
		// The security dialog is created on first use and then reused, so its state is kept
		// between openings.
		if (securityPanel == null) {
			securityPanel = new SecurityDialog(this);
		}
		securityPanel.setVisible(true);
		securityPanel.requestFocus();
	}

	private String documentCodepage;

	/**
	 * Worked out on the first call and cached; setCodepage replaces the cached value, and setting
	 * null makes the next call work it out again.
	 */
	public String getCodepage() {
		if (documentCodepage == null) {
			// The readers' own name for the default encoding (UTF8, not UTF-8), as the dialog lists it.
			documentCodepage = new java.io.InputStreamReader(System.in).getEncoding();
		}
		return documentCodepage;
	}

	public void setCodepage(String codepage) {
		documentCodepage = codepage;
	}

	/**
	 * Opens a codepage dialog for the given client. This method does not itself change
	 * documentCodepage.
	 */
	public void setCodepage(UserClient client) {
		CodepageDialog dialog = new CodepageDialog(this, client);
		dialog.setVisible(true);
		dialog.requestFocus();
	}

	/**
	 * One cache per frame, handed to the app through getCacheManager.
	 */
	LRUWebContentCache cacheManager = new LRUWebContentCache();

	public CacheManager getCacheManager() {
		return cacheManager;
	}

	public UserClient getUserClient() {
		return this;
	}

	public void setTitle(String title) {
		super.setTitle(title);
	}

	/**
	 * Overrides Component.setCursor with an empty body, so cursor requests made through this
	 * method leave the frame's cursor as it is.
	 */
	public void setCursor(Cursor cursor) {
	}

	private static final int hgap = 4;
	/**
	 * Vertical space between the control panel and the component, and between the component and
	 * the status field.
	 */
	private static final int vgap = 4;

	public void addLayoutComponent(String name, Component c) {
	}

	public void removeLayoutComponent(Component c) {
	}

	/**
	 * Unlike layoutContainer, these two size methods read appControlPanel and appComponent without
	 * null checks, so they assume an app has been set.
	 */
	public Dimension minimumLayoutSize(Container container) {
		return calcSize(appControlPanel.getMinimumSize(),
			appComponent.getMinimumSize(), statusField.getMinimumSize());
	}

	public Dimension preferredLayoutSize(Container container) {
		return calcSize(appControlPanel.getPreferredSize(),
			appComponent.getPreferredSize(), statusField.getPreferredSize());
	}

	/**
	 * The control panel goes at the top at its preferred height and the status field at the bottom
	 * at its preferred height, both at full inner width, and the component fills the rest with
	 * vgap above and below it. With height 700, insets 30 and 4, a 40-high panel and a 20-high
	 * status field, the component starts at 74 and is 696 - 30 - 40 - 20 - 8 = 598 high.
	 */
	public void layoutContainer(Container container) {
		Insets insets = container.getInsets();
		Dimension size = container.getSize();
		int u = insets.top;
		int b = size.height - insets.bottom;
		int l = insets.left;
		int r = size.width - insets.right;
		int width = r - l;
		Dimension cps;
		// A missing control panel or status field counts as zero height, so the component takes
		// its space.
		if (appControlPanel != null) {
			cps = appControlPanel.getPreferredSize();
			appControlPanel.setBounds(l, u, width, cps.height);
		} else {
			cps = new Dimension(0, 0);
		}
		Dimension fps;
		if (statusField != null) {
			fps = statusField.getPreferredSize();
			statusField.setBounds(l, b - fps.height, width, fps.height);
		} else {
			fps = new Dimension(0, 0);
		}
		if (appComponent != null) {
			appComponent.setBounds(l, u + cps.height + vgap, width,
				b - u - cps.height - fps.height - 2 * vgap);
		}
	}

	/**
	 * The width follows only the app component.
	 */
	private final Dimension calcSize(Dimension ps, Dimension cs, Dimension fs) {
		// Height adds the panel, component and status heights, two vgaps and the top and bottom
		// insets.
		Insets insets = getInsets();
		return new Dimension(insets.left + cs.width + insets.right,
			insets.top + ps.height + vgap
				+ cs.height + vgap + fs.height + insets.bottom);
	}

	/**
	 * Lays the frame out again on every resize.
	 */
	public void componentResized(ComponentEvent event) {
		validate();
	}

	public void componentHidden(ComponentEvent event) {
	}

	public void componentMoved(ComponentEvent event) {
	}

	public void componentShown(ComponentEvent event) {
	}

	public void windowClosing(WindowEvent event) {
		exit();
	}

	public void windowActivated(WindowEvent event) {
	}

	public void windowClosed(WindowEvent event) {
	}

	public void windowDeactivated(WindowEvent event) {
	}

	public void windowDeiconified(WindowEvent event) {
	}

	public void windowIconified(WindowEvent event) {
	}

	public void windowOpened(WindowEvent event) {
	}

	/**
	 * "Close" exits. A menu label launches its class with no parameters the first time, and later
	 * reinstalls the stored app through setNdApp, which calls initialize on it again with null
	 * parameters.
	 */
	public void implementActions(String actionName) {
		if (actionName.equals("Close")) {
			exit();
            	} else {
                	for (int i = 0;i < sAppMenus.length;i++)
                    		if ( actionName.equals(sAppMenus[i]) ) {
			    	if (apps[i] == null) {
					launch(sAppClassNames[i],null);
				} else {
					setNdApp(apps[i],null);
				}
			    }
            }
			
	}

	/**
	 * args[0] is a class name and the remaining arguments become its parameters; for example {"X",
	 * "a", "b"} launches X with {"a", "b"}, while a single argument passes null. setNdApp(null,
	 * null) runs first, so the menus and status field exist even if launch fails.
	 */
	public static void main(String[] args) {
		FlatTop browser = new FlatTop();
		browser.setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
		browser.setVisible(true);
		browser.setNdApp(null, null);
		if (args != null) {
			if (args.length > 1) {
				String[] params = new String[args.length - 1];
				System.arraycopy(args, 1, params, 0, args.length - 1);
				browser.launch(args[0], params);
			} else if (args.length > 0) {
				browser.launch(args[0], null);
			}
		}
	}
}
