package COM.ibm.netdiver.app;

/**
 * Application entrance class.
 * Creates the top frame and launches the Diver application in it,
 * passing the command line arguments on.
 */
public class Bermuda {
    String stupid_way ="(c) Copyright IBM Corp.  1997.  All rights reserved.";
    /**
     * Initial frame size in pixels, 600 wide by 700 high.
     */
    private static final int DEFAULT_WIDTH = 600;
    private static final int DEFAULT_HEIGHT = 700;

    public static void main(String[] args) {
        FlatTop f = new FlatTop();
        f.setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
        f.setVisible(true);
        // The application class is named by string and handed the command line unchanged; the
        // frame is sized and shown before launching.
        f.launch("COM.ibm.netdiver.app.Diver", args);
    }
}
