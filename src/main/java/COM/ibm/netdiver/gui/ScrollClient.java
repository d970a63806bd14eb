package COM.ibm.netdiver.gui;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;

/**
 * An interface for adjusting scrollbar.
 * A class which need scrollbar control should implement this interface.
 * 
 */
public interface ScrollClient extends VScrollClient, HScrollClient {
    /** This field is just putting version information into the object file. */
    String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
    /**
     * sets logical size of this client object.
     * @param width        new width.
     * @param height        new height.
     */
    public void setLogicalSize(int width, int height);

    /**
     * lays out contents of the client object.
     * @param rect        the rectangular area.
     * @return        size of the area.
     */
    public Dimension layoutContents(Rectangle rect);
    
    /**
     * handles scroll request event.
     * @param event        adjustment event.
     */
    public void handleScrollEvent(AdjustmentEvent event);
}
