package COM.ibm.netdiver.browser.item;

import COM.ibm.netdiver.browser.tag.lib.TableCellRect;
import COM.ibm.netdiver.gui.DrawingContext;
import COM.ibm.netdiver.gui.GraphicUtil;
import COM.ibm.netdiver.gui.item.GraphicItem;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Membership management for making table item
 */
public class TableItem extends GraphicItem {

  String stupid_way = "(c) Copyright Sample Works.  1997.  All rights reserved.";

  // cell rectangles
  private Vector cellrects;
  
  // border value
  private int border;
  private Color  bgcolor; // table background color
  private int    cellspacing;
  public TableItem() {}

  public TableItem(Vector c, int nwidth, int nheight, int nborder, Color bgc, int cs) {
    super(-1, -1, nwidth, nheight); // allocate relative size
	cellrects = c;
	border    = nborder;
	bgcolor   = bgc;
    cellspacing = cs;
  }

  /**
   * The last argument is not used.
   */
  public void setCells(Vector c, int nborder, Color bgc, int cs, int ignored) {
	cellrects = c;
	border    = nborder;
	bgcolor   = bgc;
    cellspacing = cs;
  }

  public void    draw(DrawingContext c) {
	// NPE (c is null) workaround
	try {
	  boolean alreadyFilled = false;
      Graphics graphics = c.graphics();
      int thisX = c.physicalX(x), thisY = c.physicalY(y);
      Color color = c.getBackground(); // original color

	  // Once set, the table keeps this background even if the context background changes later.
	  // The != tests compare references, not color values.
	  if (bgcolor == null) bgcolor = color;

      // background color for the table
      if (bgcolor != color) {
		graphics.setColor(this.bgcolor);
		graphics.fillRect(thisX, thisY, width, height);
        alreadyFilled = true;
      }

      // outer border
      GraphicUtil.fillFrame(graphics, bgcolor, thisX, thisY, 
						width, height, border, true);

	  // cells
      Color[]  colors;
	  for (Enumeration e = cellrects.elements(); e.hasMoreElements();) {
		TableCellRect cellrect = (TableCellRect)e.nextElement();
		Vector vector = cellrect.tableColors();
		colors = new Color[4];
		for (int i = 0; i < 4; i++) colors[i] = (Color)vector.elementAt(i);
		int cellrectX = thisX + cellrect.location().x;
		int cellrectY = thisY + cellrect.location().y;
		int cellrectWidth = cellrect.size().width;
		int cellrectHeight = cellrect.size().height;

		// draw cell background
		if (colors[0] != null && colors[0] != this.bgcolor) {
		  graphics.setColor(colors[0]);
		  graphics.fillRect(cellrectX, cellrectY, cellrectWidth, cellrectHeight);
		  // needs to be drawed texts again!
		  redrawItems(c, cellrect.graphicItems());
		} else if (alreadyFilled) {
		  // needs to be drawed texts again!
		  redrawItems(c, cellrect.graphicItems());
		}
		
		if (border > 0) {
		  // The border inset is half the cell spacing, rounded up; for example, spacing 3 gives 2.
		  // It is 0 when the cell has no border color of its own.
		  int t = (cellspacing+1)/2;
		  // at lease bgcolor
		  if (colors[1] == null) {
			colors[1] = this.bgcolor;
			t = 0;
		  }
		  GraphicUtil.draw3DInnerBorder(graphics, colors[1], colors[2], colors[3],
			cellrectX, cellrectY, cellrectWidth, cellrectHeight, t);
		}
	  } // end of for (through cells)
	  if (color != null) graphics.setColor(color);
    } catch(NullPointerException e) { }
  } // end of draw()

  private void redrawItems(DrawingContext c, Vector items) {
	if (items != null) {
	  for (Enumeration e = items.elements(); e.hasMoreElements();) {
		Object obj = e.nextElement();
		if (obj instanceof GraphicItem) ((GraphicItem)obj).draw(c);
	  } // end of for (through items)
	} // end of if
  }
} // end of TableItem
