/*
 * Clickable image that submits its form and reports where it was clicked. covers records the mouse
 * point whenever a contained graphic holds it; handle copies that point on event 2 and submits on
 * event 4; generateOutput turns the copy into coordinates relative to the item. Once submit has
 * run, the yet flag makes handle ignore every later event.
 */
package COM.ibm.netdiver.browser.item.form;

import COM.ibm.netdiver.gui.TrackerClient;
import COM.ibm.netdiver.gui.item.GraphicItem;
import COM.ibm.netdiver.gui.item.TrackerItem;

import java.awt.Point;
import java.net.URLEncoder;
import java.util.Enumeration;

public class TypeImage extends TrackerItem implements FormElement {
  String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";

  private FormAttribute attr;
  private FormCommand command;
  private Point mousePoint;
  private Point mousePointOnHit;
  private boolean yet = true;

  public TypeImage(FormAttribute attr, FormCommand command) {
    this.attr = attr;
    this.command = command;
  }

  public boolean covers(Point e) {
    for (Enumeration enumeration = elements(); enumeration.hasMoreElements(); )
      if (((GraphicItem) enumeration.nextElement()).contains(e.x, e.y))
        return (mousePoint = e) != null;
    return false;
  }

  public synchronized void handle(int event, TrackerClient client) {
    if (yet) switch (event) {
    case 2:
      // Snapshot the last covered point, because later covers calls overwrite mousePoint but not
      // this copy.
      mousePointOnHit = mousePoint;
      break;
    case 4:
      // Cleared before submit, so a repeated event 4 cannot submit the form a second time.
      yet = false;
      command.submit();
      break;
    }
  }

  public void reset() {
    // nothing to do.
  }

  public String generateOutput() {
    // Without a recorded hit, the image contributes nothing.
    if (attr.name() == null || mousePointOnHit == null) {
      return "";
    }
    StringBuffer buf = new StringBuffer();
    buf.append(URLEncoder.encode(attr.name() + ".x"));
    buf.append('=');
    // Offsets are taken from the item origin; for example, a hit at (130,45) on an item at
    // (100,40) named pic gives pic.x=30&pic.y=5&.
    buf.append(URLEncoder.encode(Integer.toString(mousePointOnHit.x - x)));
    buf.append('&');
    buf.append(URLEncoder.encode(attr.name() + ".y"));
    buf.append('=');
    buf.append(URLEncoder.encode(Integer.toString(mousePointOnHit.y - y)));
    buf.append('&');
    return buf.toString();
  }
}
