/*
 * Contract for a view that scrolls horizontally: it reports a width and a logical width, maps an x
 * to a logical x, and resets its horizontal position.
 */
package COM.ibm.netdiver.gui;

public interface HScrollClient {
    String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
    public abstract int width();

    public abstract int logicalWidth();

    public abstract int logicalX(int x);

    public abstract void setLogicalWidth(int width);

    public abstract void resetHorizontalPosition();
}
