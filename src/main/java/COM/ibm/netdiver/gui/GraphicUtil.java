/*
 * Static helpers that paint bevelled 3D frames and rectangles through an AWT Graphics, pick a
 * lighter and a darker shade of a base colour, and parse hex colour codes. The frame and rectangle
 * painters get their highlight and shadow colours from preferBrighter and preferDarker. Those two
 * fall back to fixed colours when the base colour cannot shift any further. No state is kept, but
 * each painter leaves the Graphics set to the last colour it used.
 */
package COM.ibm.netdiver.gui;

import java.awt.Color;
import java.awt.Graphics;

public class GraphicUtil {
  String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
// Fills a frame of the given size: top and left edges in up, bottom and right edges in dn.
  public static void fillFrame(Graphics g, Color up, Color dn, int x, int y, int w, int h, int size) {
    int[] xPoints = new int[5];
    int[] yPoints = new int[5];

    g.setColor(up);
    // Top band in the up colour: (x,y), (x+w,y), (x+w-size,y+size), (x,y+size); it is mitred at
    // the right corner and square on the left, where the left band takes over. With x=y=0, w=10,
    // size=2 this gives (0,0),(10,0),(8,2),(0,2).
    xPoints[0] = x; xPoints[1] = x + w;         xPoints[2] = x + w - size; xPoints[3] = x;            xPoints[4] = x;
    yPoints[0] = y; yPoints[1] = y; yPoints[2] = y + size;  yPoints[3] = y + size;  yPoints[4] = y;
    g.fillPolygon(xPoints, yPoints, 5);
    // Left band from y+size down to y+h, mitred at the bottom-left corner at (x+size,y+h-size) so
    // that it meets the bottom band on a diagonal.
    xPoints[0] = x; xPoints[1] = x; xPoints[2] = x + size;  xPoints[3] = x + size;  xPoints[4] = x;
    yPoints[0] = y + size;  yPoints[1] = y + h; yPoints[2] = y + h - size; yPoints[3] = y + size;  yPoints[4] = y + size;
    g.fillPolygon(xPoints, yPoints, 5);
    g.setColor(dn);
    // Bottom band in the dn colour spans the full width along y+h, so it owns both bottom corners.
    xPoints[0] = x + size;  xPoints[1] = x + w;        xPoints[2] = x + w;             xPoints[3] = x;      xPoints[4] = x + size;
    yPoints[0] = y + h - size;  yPoints[1] = y + h - size; yPoints[2] = y + h;             yPoints[3] = y + h;  yPoints[4] = y + h - size;
    g.fillPolygon(xPoints, yPoints, 5);
    // Right band runs from the top corner (x+w,y) down to y+h-size, mitred at the top-right to
    // meet the top band's diagonal.
    xPoints[0] = x + w - size; xPoints[1] = x + w;         xPoints[2] = x + w;             xPoints[3] = x + w - size; xPoints[4] = x + w - size;
    yPoints[0] = y + size;  yPoints[1] = y;                yPoints[2] = y + h - size; yPoints[3] = y + h - size;  yPoints[4] = y + size;
    g.fillPolygon(xPoints, yPoints, 5);
  }

  /**
   * Raised puts the brighter shade on the top and left and the darker one on the bottom and right;
   * otherwise all four bands get the plain colour.
   */
  public static void fillFrame(Graphics g, Color color, int x, int y, int w, int h, int size, boolean  raised) {
    if (raised) {
      fillFrame(g, preferBrighter(color), preferDarker(color), x, y, w, h, size);
    }
    else {
      fillFrame(g, color, color, x, y, w, h, size);
    }
  }

  /**
   * The reverse of the raised shading (dark top and left) makes the frame look pressed in; when
   * not down the frame is flat.
   */
  public static void fillDentFrame(Graphics g, Color color, int x, int y, int w, int h, int size, boolean down) {
    if (down) {
      fillFrame(g, preferDarker(color), preferBrighter(color), x, y, w, h, size);
    }
    else {
      fillFrame(g, color, color, x, y, w, h, size);
    }
  }

  /**
   * A null bright or dark is derived from the background. The 1-pixel frame is dark on the top and
   * left, so the area inside looks sunken. With size > 0, a background band of that thickness is
   * then painted just outside it, from x-size to x+w+size.
   */
  public static void draw3DInnerBorder(Graphics g, Color background, Color bright, Color dark, int x, int y, int w, int h, int size) {
    if (dark == null) {
      dark = preferDarker(background);
    }
    if (bright == null) {
      bright = preferBrighter(background);
    }
    fillFrame(g, dark, bright, x, y, w, h, 1);
    if (size > 0) {
      fillFrame(g, background, background, x - size, y - size, w + size * 2, h + size * 2, size);
    }
  }

  public static void draw3DRect(Graphics g, Color color, int x, int y, int w, int h) {
    draw3DRect(g, color, x, y, w, h, false);
  }

  public static void draw3DRect(Graphics g, Color background, int x, int y, int w, int h, boolean down) {
    // Left and top edges get the light shade and right and bottom the dark one, swapped when down.
    // Each corner pixel is drawn by only one line: for example, the top line stops at x+w-1
    // because the right line starts at (x+w,y).
    g.setColor(down ? preferDarker(background) : preferBrighter(background));
    g.drawLine(x, y, x, y + h);
    g.drawLine(x + 1, y, x + w - 1, y);
    g.setColor(down ? preferBrighter(background) : preferDarker(background));
    g.drawLine(x + 1, y + h, x + w, y + h);
    g.drawLine(x + w, y, x + w, y + h - 1);
  }

  public static void fill3DRect(Graphics g, Color background, int x, int y, int w, int h) {
    fill3DRect(g, background, x, y, w, h, false);
  }

  public static void fill3DRect(Graphics g, Color background, int x, int y, int w, int h, boolean down) {
    g.setColor(background);
    g.fillRect(x, y, w, h);
    // The outline reaches x+w and y+h inclusive, so w-1 and h-1 keep it on the last row and column
    // of the filled w by h area.
    draw3DRect(g, background, x, y, w - 1, h - 1, down);
  }

  /**
   * White maps to black. For any other colour, if darker() gives back the same colour (as it does
   * for black), black is used instead.
   */
  public static Color preferDarker(Color color) {
    Color dark;
    if (color.equals(Color.white)) {
      dark = Color.black;
    }
    else {
      dark = color.darker();
      if (dark.equals(color)) {
        dark = Color.black;
      }
    }
    return dark;
  }

  /**
   * White maps to light gray, since brighter() cannot lighten it. For any other colour, if
   * brighter() gives back the same colour, white is used instead.
   */
  public static Color preferBrighter(Color color) {
    Color bright;
    if (color.equals(Color.white)) {
      bright = Color.lightGray;
    }
    else {
      bright = color.brighter();
      if (bright.equals(color)) {
        bright = Color.white;
      }
    }
    return bright;
  }

  /**
   * Accepts "RRGGBB" with or without a leading '#', and ignores any characters after the first
   * six. For example, "#ff8000" gives r=255, g=128, b=0. Null input, fewer than six characters or
   * non-hex digits give null.
   */
  public static Color makeColor(String code) {
    Color color = null;

    if (code == null) {
      return null;
    }
    if (code.length() > 0 && code.charAt(0) == '#') {
      code = code.substring(1);
    }
    if (code.length() >= 6) {
      try {
        int r = Integer.parseInt(code.substring(0, 2), 16);
        int g = Integer.parseInt(code.substring(2, 4), 16);
        int b = Integer.parseInt(code.substring(4, 6), 16);
        color = new Color(r, g, b);
      }
      catch (NumberFormatException ex) {}
    }
    return color;
  }
}
