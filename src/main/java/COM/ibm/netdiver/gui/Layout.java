/*
 * Flow layout engine that places Items from left to right in lines inside a bounding rectangle,
 * wraps when an item does not fit, and passes each placed item to its LayoutClient. layout moves
 * the pen to the top-left of the bounds and lets an SGML tag, or an enumeration of SGML elements,
 * call back into addItem, newLine and the context methods. It then closes the last line. Each line
 * feed takes the line height from the "Vertical" arrangement, applies it to every registered
 * arrangement and rewinds them. A stack of LayoutContexts follows nested contexts during a run.
 */
package COM.ibm.netdiver.gui;

import COM.ibm.netdiver.gml.SGMLElement;
import COM.ibm.netdiver.gml.SGMLLayout;
import COM.ibm.netdiver.gml.SGMLLayoutException;
import COM.ibm.netdiver.gml.SGMLTag;

import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;

public class Layout implements SGMLLayout {
  String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
  /**
   * Pen position for the next item; x0 and y0 are the left edge and top the pen was reset to, and
   * xLimit and yLimit are the absolute right and bottom bounds.
   */
  private int x;
  private int y;
  private int x0;
  private int y0;
  private int xLimit;
  private int yLimit;
  /**
   * Rightmost x reached by any item so far.
   */
  private int width;
  private boolean nowrap = false;

  private LayoutClient client;

  private Hashtable arrangements = new Hashtable();

  public Layout() {}

  public Layout(LayoutClient client) {
    setClient(client);

    // Default arrangement
    setArrangement("Vertical", new DefaultVerticalArrangement());

    if (client instanceof LayoutChecker) {
      ((LayoutChecker)client).setLayouter(this);
    }
  }

  public final int width() {
    return width;
  }

  public final int y() {
    return y;
  }

  public final int x0() {
    return x0;
  }

  public final int xAvailable() {
    return xLimit - x;
  }

  public final int firstWidth() {
    return xLimit - x0;
  }

  public final boolean atTopOfLine() {
    return x == x0;
  }

  public final boolean nowrap() {
    return nowrap;
  }

  public final int xLimit() {
    return xLimit;
  }

  public final int yLimit() {
    return yLimit;
  }

  public final LayoutClient client() {
    return client;
  }

  public final Arrangement getArrangement(String id) {
    return (Arrangement)arrangements.get(id);
  }

  public final void setNowrap(boolean b) {
    nowrap = b;
  }

  public final void setXLimit(int x) {
    xLimit = x;
  }

  public final void setClient(LayoutClient client) {
    this.client = client;
  }

  public final void setArrangement(String id, Arrangement arrangement) {
    // A null arrangement just removes the id, so setArrangement(id, null) unregisters it.
    if (arrangements.get(id) != null) {
      arrangements.remove(id);
    }
    if (arrangement != null) {
      arrangements.put(id, arrangement);
    }
  }

  public final void addItem(Object o) throws LayoutException {
    addItem((Item)o);
  }

  public void addItem(Item item) throws LayoutException {
    int w = item.width();

    // Only items whose x() is negative can cause this wrap. With xLimit=500, x=450 and w=80, only
    // 50 pixels are left, so newLine moves the pen back to x0.
    if (w > xAvailable() && item.x() < 0) {
      // w > xAvailable() and relative position.
      if (!nowrap) {
        newLine();
      }
      // Records the overrun when the item is still too wide after wrapping: with x0=0, xLimit=500
      // and w=600, width becomes at least 600.
      if (x + w > xAvailable()) {
        width = Math.max(x + w, width);
      }
    }
    else if (w < 0 && xAvailable() == 0 && !nowrap) {
      // An item of negative width, arriving when the line is exactly full, starts a new line first
      // if wrapping is allowed.
      newLine();
    }
    item.locate(x, y);
    client.addItem(item);

    // Every arrangement sees each item, after the client has received it.
    for (Enumeration e = arrangements.elements(); e.hasMoreElements();) {
      ((Arrangement)e.nextElement()).introduce(item);
    }
    // Items of negative width leave the pen where it is. Otherwise the pen moves to the item's
    // right edge, measured from the x the item holds after locate: x()=30 and w=40 give x=70.
    if (w >= 0) {
      x = item.x() + w;
    }
    width = Math.max(x, width);
  }

  public synchronized void layout(Object document, Rectangle bounds) throws LayoutException {
    x = x0 = bounds.x;
    y = y0 = bounds.y;
    // The limits are absolute: bounds (10,20,300,400) give xLimit 310 and yLimit 420.
    xLimit = x + bounds.width;
    yLimit = y + bounds.height;
    try {
      if (document instanceof SGMLTag) {
        ((SGMLTag)document).layout(this);
      }
      else if (document instanceof Enumeration) {
        Enumeration elements = (Enumeration)document;
        while (elements.hasMoreElements()) {
          ((SGMLElement)elements.nextElement()).layout(this);
        }
      }
      // Force out last line.
      newLine();
    }
    catch (LayoutException ex) {
      throw ex;
    }
    catch (SGMLLayoutException ex) {
      // SGML layout failures reach callers only as a new LayoutException.
      throw new LayoutException();
    }
  }

  private Stack contextStack = new Stack();

  public LayoutContext getContext(LayoutContext context) {
    // Searches from the top of the stack down, so the innermost context that covers the query
    // wins. With a stack [A1, B, A2] and a query of class A, A2 is returned; null means none
    // matched.
    int n = contextStack.size();
    for (int i = 0; i < n; i++) {
      LayoutContext stacked = (LayoutContext)contextStack.elementAt(n - 1 - i);
      if (stacked.covers(context)) {
        return stacked;
      }
    }
    return null;
  }

  public void pushContext(LayoutContext context) {
    contextStack.push(context);
  }

  public void popContext(LayoutContext context) {
    // Pushes and pops must pair up in nesting order; popping an empty java.util.Stack throws
    // EmptyStackException.
    LayoutContext popped = (LayoutContext)contextStack.pop();
    // Maybe we need to throw an exception if (popped != context).
  }

  public Enumeration getAllContexts() {
    return contextStack.elements();
  }

  public void carriageReturn() {
    x = x0;
  }

  public final void carriageReturn(int x0) {
    // Sets a new left edge for this line and every later line.
    this.x0 = x0;
    x = x0;
  }

  public void newLine() throws LayoutException {
    // Only a line that holds something gets a line feed, so repeated newLine calls add no vertical
    // space.
    if (x > x0) {
      crlf();
    }
  }

  public void lineFeed() throws LayoutException {
    // A "Vertical" arrangement must be registered: the LayoutClient constructor registers one, but
    // the no-argument constructor does not. Its apply(0) gives the line height, and every
    // arrangement, "Vertical" included, then receives that height.
    int vskipSize = getArrangement("Vertical").apply(0);
    // Iterating over a clone means setArrangement calls made during apply or rewind do not disturb
    // this pass.
    Enumeration arrangementList = ((Hashtable)arrangements.clone()).elements();
    Arrangement arrangement;
    while (arrangementList.hasMoreElements()) {
      arrangement = (Arrangement)arrangementList.nextElement();
      arrangement.apply(vskipSize);
      arrangement.rewind();
    }
    y += vskipSize;
  }

  public void crlf() throws LayoutException {
    carriageReturn();
    lineFeed();
  }
}
