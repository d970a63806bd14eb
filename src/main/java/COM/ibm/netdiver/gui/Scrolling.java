package COM.ibm.netdiver.gui;

/**
 * scrolling attribute for scrollbar
 * 
 */
public interface Scrolling {
    /** This field is just putting version information into the object file. */
    String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
    /** scrollbar shows up if required */
    public final static int AUTO= 0;
    /** scrollbar shows up always */
    public final static int YES= 1;
    /** scrollbar never shows up */
    public final static int NO= 2;
};
