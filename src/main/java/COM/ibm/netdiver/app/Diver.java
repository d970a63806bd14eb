/*
 * A browser window application with a control bar: a load meter, a URL field and five navigation
 * buttons. It routes button and menu actions to loading, history moves, reload, stop and the
 * controller's option dialogs. Each displayed document is reported through putLog, which shows its
 * URL and records it with its target frame name in a NavigationLog. The navigating flag keeps a
 * load started from the history, or by reload, from being recorded again. Back and Forward step
 * through the log and load each entry either at the top level or in the named child window.
 */
package COM.ibm.netdiver.app;

import COM.ibm.netdiver.app.lib.LRUWebContentCache;
import COM.ibm.netdiver.app.lib.NavigationLog;
import COM.ibm.netdiver.browser.HTMLDocumentWindow;
import COM.ibm.netdiver.gui.BarLevelMeter;
import COM.ibm.netdiver.gui.Button3D;
import COM.ibm.netdiver.gui.CacheManager;
import COM.ibm.netdiver.gui.GridBagPanel;
import COM.ibm.netdiver.gui.WWWClient;
import COM.ibm.netdiver.gui.WebBrowserWindow;
import COM.ibm.netdiver.net.URI;
import COM.ibm.netdiver.net.UserClient;
import COM.ibm.netdiver.util.MessageResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextField;

/**
 * Application for displaying HTML.
 */
public final class Diver extends WebBrowserWindow implements NdApp, NdActions {
    String stupid_way ="(c) Copyright IBM Corp.  1997.  All rights reserved.";

    /**
     * Used only when the user client passed to initialize is not already a WWWClient. It pairs
     * that client with a new LRU cache.
     */
    class WWWClientImpl implements WWWClient {
        String stupid_way ="(c) Copyright IBM Corp.  1997.  All rights reserved.";
        private UserClient userClient;
        private LRUWebContentCache cacheManager;

        WWWClientImpl(UserClient userClient) {
            this.userClient = userClient;
            cacheManager = new LRUWebContentCache();
        }
        public UserClient getUserClient() {
            return userClient;
        }
        public CacheManager getCacheManager() {
            return cacheManager;
        }
        /**
         * Title, status and cursor requests are discarded by this adapter.
         */
        public void setTitle(String title) {
        }
        public void setStatus(String message) {
        }
        public void setCursor(int type) {
        }
    }

    private NavigationLog navigator = new NavigationLog();
    /**
     * Set just before a history or reload load. The next putLog call then skips recording and
     * clears it, so that only one entry is affected.
     */
    private boolean navigating = false;

    private Panel          controlPanel;
    private BarLevelMeter statusLevel;
    private Thread         meterThread;
    private NdController controller;

    private MessageResourceBundle rb = MessageResourceBundle.getResource("COM.ibm.netdiver.app.res.DiverMessage");
    /**
     * These act as the buttons' action names. navigationButtonNames holds their labels in the same
     * order, filled in the constructor.
     */
    private static String[] navigationButtonIDs = { "Back", "Forward", "Reload", "Refresh", "Stop" };
    private String[] navigationButtonNames = new String[navigationButtonIDs.length];

    //
    // Text component containing the URL to be entered by the user
    //
    private TextField urlField;
    //
    // Status text component
    //
    private TextField statusField;
    private static final int HORZ = GridBagPanel.HORZ;

    /**
     * Creates the browser window and starts the level meter thread.
     */
    public Diver() {
        setBackground(Color.lightGray);
        setClient(new HTMLDocumentWindow(this));

        statusLevel = new BarLevelMeter();
        if (meterThread == null) {
            // The meter runs on its own thread; notifiedLoadStart and notifiedLoadComplete only
            // switch it on and off.
            meterThread = new Thread(statusLevel);
            meterThread.setPriority(Thread.MAX_PRIORITY);
            meterThread.start();
        }

        // Indices 0 to 4 must line up with navigationButtonIDs, because controlPanel pairs the
        // label at index i with the action name at index i.
        navigationButtonNames[0] = rb.getFixedString("B_BACK", "Back");
        navigationButtonNames[1] = rb.getFixedString("B_FORWARD", "Forward");
        navigationButtonNames[2] = rb.getFixedString("B_RELOAD", "Reload");
        navigationButtonNames[3] = rb.getFixedString("B_REFRESH", "Refresh");
        navigationButtonNames[4] = rb.getFixedString("B_STOP", "Stop");
    }

    public void notifiedLoadStart() {
        super.notifiedLoadStart();
        if (statusLevel != null && meterThread != null)
            statusLevel.start();
    }

    public void notifiedLoadComplete() {
        super.notifiedLoadComplete();
        if (statusLevel != null && meterThread != null)
            statusLevel.stop();
    }
    //
    // Put a Log of URL that has been loaded for later navigation
    //
    public void putLog(URI uri, String target) {
        // The URL field is created only in controlPanel(), so it may not exist yet when the first
        // document loads.
        String doc = uri.toExternalForm();
        if (urlField != null) urlField.setText(doc);
        // When navigating is true the entry already exists in the log; only the flag is reset.
        if (!navigating)
            navigator.put(doc, target);
        else
            navigating = false;
    }
    //
    // Load the given document
    //
    public void loadDocument(String url) {
        // Clears any leftover flag, so a URL typed by the user is always recorded.
        navigating = false;
        load(url);
    }
    //
    // Navigate to the next URL in the forward list
    //
    public void forwardDocument() {
        navigateDocument(true);
    }
    //
    // Navigate to the previous URL in the backward list
    //
    public void backDocument() {
        navigateDocument(false);
    }
    //
    // Navigate to the document in the direction
    //
    public void navigateDocument(boolean forward) {
        // Saved before the log moves; it is the target of the entry now in use and is used below
        // to find a matching child window.
        String current = navigator.getCurrentTarget();
        String doc = forward ? navigator.forward() : navigator.back();
        if (doc != null) {
            navigating = true;
            String target = navigator.getCurrentTarget();
            // A null target marks a document loaded in the top-level window.
            if (target == null) {  // no target, so this is a top level log
                load(doc);
                return;
            } else {
                WebBrowserWindow child = getChildWindow(target);
                if (child != null) {
                    child.load(doc);
                    return;
                } else {
                    // The child window for the target is gone, so keep stepping in the same
                    // direction until an entry for the original target has a live child; if none
                    // is found, whatever doc remains is loaded at the top level. With no entry
                    // left, the log steps back to the entry in use and the page stays.
                    int moved = 1;
                    // moved starts at 1 for the step already taken. For example, two further
                    // successful steps make it 3, and if the log then runs out, the restore loop
                    // below steps 3 times in the opposite direction.
                    while ((doc = forward ? navigator.forward() : navigator.back()) != null
                           && target != null) {
                        moved++;
                        target = navigator.getCurrentTarget();
                        if (current != null && current.equals(target)) {
                            child = getChildWindow(target);
                            if (child != null) {
                                child.load(doc);
                                return;
                            }
                        }
                    }
                    if (doc != null)
                        load(doc);
                    else {
                        while (moved-- > 0)
                            doc = forward ? navigator.back() : navigator.forward();
                        // Nothing was loaded, so no putLog call will come to clear the flag; it is
                        // cleared here.
                        navigating = false;
                    }
                }
            }
        }
    }
    /**
     * Reload the current document.
     */
    public void reloadDocument() {
        // The reloaded document is already in the log, so the flag stops putLog from adding it a
        // second time.
        navigating = true;
        reload();
    }
    //
    // Stop incoming HTML
    //
    public void stopDocument() {
        super.stop();
    }

    /**
     * Both items are routed through implementActions under the names "AppletSecurity" and
     * "Codepage".
     */
    public void addMenus(MenuBar menuBar) {
        MenuItem mi_app = new MenuItem(rb.getFixedString("MI_APPLETSECURITY", "Applet Security"));
        mi_app.addActionListener(new NdActionListener("AppletSecurity", this));
        MenuItem mi_cp = new MenuItem(rb.getFixedString("MI_CODEPAGE", "Document Codepage"));
        mi_cp.addActionListener(new NdActionListener("Codepage", this));
        Menu m = new Menu(rb.getFixedString("ML_OPTIONS", "Options"));
        m.add(mi_app);
        m.add(mi_cp);
        menuBar.add(m);
    }

    public void addTopMenuItems(Menu menu) {
    }

    /**
     * Creates the control panel on the first call and returns it.
     */
    public synchronized Component controlPanel() {
        // Built once and then cached. Synchronized, so concurrent first calls still produce a
        // single panel.
        if (controlPanel == null) {
            GridBagPanel p = new GridBagPanel();
            p.setBackground(Color.lightGray);
            urlField = new TextField();
            // A null action name identifies Enter in the URL field; implementActions then loads
            // the field's text.
            urlField.addActionListener(new NdActionListener(null, this));
            p.setItemSize(3, 1);
            p.add(statusLevel, HORZ, 1.0D);
            p.newLine();

            p.setItemSize(1, 1);
            // The label gets a horizontal weight of 0.05 against the field's 0.9, so almost all
            // extra width goes to the field.
            p.add(new Label("URL:", Label.CENTER), HORZ, 0.05D);
            p.add(urlField, HORZ, 0.9D);
            p.newLine();

            // navigation buttons
            Panel buttons = new Panel();
            buttons.setBackground(p.getBackground());
            // A single row with one equal-width cell per navigation button.
            buttons.setLayout(new GridLayout(1, navigationButtonIDs.length));
            for(int i=0; i<navigationButtonIDs.length; i++){
                Button3D button = new Button3D(navigationButtonNames[i]);
                buttons.add(button); 
                button.addActionListener(new NdActionListener(navigationButtonIDs[i], this));
            }

            p.setItemSize(3, 1);
            p.add(buttons, HORZ, 1.0D);
            controlPanel = p;
        }
        return controlPanel;
    }

    /**
     * Returns the WebBrowser part
     */
    public java.awt.Component component() {
        return this;
    }

    /**
     * Initialize, set up the browser and load the first page if it exists
     */
    public void initialize(NdController controller, UserClient userClient, String[] args) {
        this.controller = controller;
	// A client that is already a WWWClient is used directly; any other client is wrapped in
	// WWWClientImpl, which adds a cache.
	if (userClient instanceof WWWClient)
            setWWWClient((WWWClient)userClient);
	else
            setWWWClient(new WWWClientImpl(userClient));
        // The first argument, if present, is loaded as the starting page.
        if (args != null && args.length > 0){
            loadDocument(args[0]);
        }
    }

    public void implementActions(String actionName) {
        // A null name comes from the URL field; every other name comes from a navigation button or
        // a menu item.
        if (actionName == null)
            loadDocument(urlField.getText());
        else if (actionName.equals("Back"))
            backDocument();
        else if (actionName.equals("Forward"))
            forwardDocument();
        else if (actionName.equals("Reload"))
            reloadDocument();
        else if (actionName.equals("Refresh"))
            update();
        else if (actionName.equals("Stop"))
            stopDocument();
        else if (actionName.equals("AppletSecurity"))
            userClient().setSecurity();
        else if (actionName.equals("Codepage"))
            controller.setCodepage(userClient());
    }
}
