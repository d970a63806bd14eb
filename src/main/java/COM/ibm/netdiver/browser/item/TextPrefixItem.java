/*
 * Text list marker drawn in the list font. Its box is at least two 'M's wide, the text is centered
 * in it, and like PrefixItem it hangs left of x unless the list is compact.
 */
package COM.ibm.netdiver.browser.item;

import COM.ibm.netdiver.browser.tag.lib.ListContext;
import COM.ibm.netdiver.gui.DrawingContext;
import COM.ibm.netdiver.gui.item.GraphicItem;

import java.awt.FontMetrics;
import java.awt.Graphics;

public class TextPrefixItem extends GraphicItem {

  String          stupid_way = "(c) Copyright Sample Works.  1997.  All rights reserved.";
  private String              text;
  private int                 thick;     // thickness of string
  private FontMetrics fm;
  private boolean     compact;           


  public TextPrefixItem(String text, ListContext context) {
    this.text   = text;
    this.fm     = context.fontMetrics();
    this.thick  = fm.stringWidth(text);
    // Wider text widens the box: text 30 wide against MM 20 gives a width of 30 and a centering
    // offset of 0.
    this.width  = Math.max(thick, fm.stringWidth("MM"));
    this.height = fm.getHeight();
	compact     = context.compact();
  }

  // locate prefix for compact line
  public void locate(int nx, int ny) {
    super.locate(compact ? nx : nx - width, ny);
  }

  public void draw(DrawingContext c) {
	// NPE (c is null) workaround
	try {
      Graphics g = c.graphics();
      g.setFont(fm.getFont());
      g.setColor(c.getForeground());
      // Baseline at top plus ascent keeps the glyphs inside the box.
      g.drawString(text, c.physicalX(x)+(width-thick)/2, c.physicalY(y)+fm.getAscent());
	} catch(NullPointerException e) {}
  }   // end of draw
} // end of TextPrefixItem
