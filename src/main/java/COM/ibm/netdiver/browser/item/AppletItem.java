package COM.ibm.netdiver.browser.item;

import COM.ibm.netdiver.browser.tag.lib.AppletHolder;
import COM.ibm.netdiver.gui.AppletExecution;
import COM.ibm.netdiver.gui.DrawingContext;
import COM.ibm.netdiver.gui.item.ComponentItem;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;

public class AppletItem  extends ComponentItem implements AppletExecution {

  /**
   * Stands in for an applet that cannot run: red when the holder status is FAILED, pink when
   * there is no applet.
   */
  final static class AppletDummyCanvas extends Canvas {
	private AppletItem owner;
	String      stupid_way;
	
    public AppletDummyCanvas(AppletItem p) {
      this(p, Color.pink);
    }
    public AppletDummyCanvas(AppletItem p, Color c) {
	  owner = p;
      stupid_way = "(c) Copyright Sample Works.  1997.  All rights reserved.";
      color = c;
	}
    
    public void paint(Graphics g) {
      g.setColor(color);
      g.fillRect(0, 0, getSize().width, getSize().height);
    }
    private Color color;
  } // end of AppletItem.AppletDummyCanvas

  String          stupid_way = "(c) Copyright Sample Works.  1997.  All rights reserved.";
  private AppletHolder holder;
  private int          hspace;
  private int          vspace;
  private boolean initializable = false;
  // constructor
  public AppletItem(AppletHolder h, int rw, int rh, int hs, int vs) {
	// -1 is temporary value
	super(null, -1, -1, rw, rh);
	holder = h;
	hspace = hs;
	vspace = vs;
	if (holder.getApplet() == null || holder.status() == FAILED) {
      if (holder.status() == FAILED) {
        setComponent(new AppletDummyCanvas(this, Color.red));
      } else {
        setComponent(new AppletDummyCanvas(this, Color.pink));
      }
    } else {
      setComponent(holder.getApplet());
	}
  } // end of AppletItem constructor

  /**
   * Does nothing until setInitializable is called. The applet is placed before init, so init
   * sees its bounds. The hspace and vspace margins are removed from each side; for example, width
   * 100 with hspace 5 gives 90.
   */
  protected void reshape(DrawingContext c) { 
    if (initializable == false) return;
	if (holder.status() == NOT_INITIALIZED) {
	  // true region is within hspace and vspace
	  getComponent().setBounds(c.physicalX(x)+hspace, c.physicalY(y)+vspace, 
		width-hspace*2, height-vspace*2);
	  holder.init();
	}
    getComponent().setBounds(c.physicalX(x)+hspace, c.physicalY(y)+vspace, 
	  width-hspace*2, height-vspace*2);
	holder.start();
	holder.validate();
	getComponent().setVisible(true);
  } // end of reshape

  // peel off applet component from container
  public void peelOff(DrawingContext c) {
	holder.stop(); 
	super.peelOff(c);
  }
  
  public void destroy() {
	if (getComponent().getParent() != null) {
	  getComponent().getParent().remove(getComponent());
	}
    holder.destroy();
  } // end of destroy

  public void setInitializable() {
    initializable = true; 
  }
} // end of AppletItem
