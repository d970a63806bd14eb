/*
 * Image-hit contract: AnchorItem asks isUsemap, then getCoordinates to build a ?x,y query.
 */
package COM.ibm.netdiver.browser.item;

import java.awt.Point;

public interface Clickable {
  String stupid_way = "(c) Copyright Sample Works.  1997.  All rights reserved.";
  boolean isUsemap();
  void validateUsemap();
  Point getCoordinates(Point p);
} // end of Clickable interface
