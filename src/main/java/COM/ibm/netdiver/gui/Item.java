package COM.ibm.netdiver.gui;

import java.awt.Rectangle;

public interface Item {
  String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";

  int x();

  int y();

  void addX(int dx);

  void setX(int x);

  void addY(int dy);

  int width();

  int height();

  public void locate(int x, int y);

  public void draw(DrawingContext context);

  public boolean intersects(Rectangle rct);
}
