package COM.ibm.netdiver.browser.item;

import COM.ibm.netdiver.browser.tag.lib.AnchorContext;
import COM.ibm.netdiver.gui.ColoredTextStyle;
import COM.ibm.netdiver.gui.DrawingContext;
import COM.ibm.netdiver.gui.Item;
import COM.ibm.netdiver.gui.ItemPane;
import COM.ibm.netdiver.gui.LayoutClient;
import COM.ibm.netdiver.gui.LayoutException;
import COM.ibm.netdiver.gui.TextStyle;
import COM.ibm.netdiver.gui.TrackerClient;
import COM.ibm.netdiver.gui.WebBrowserWindow;
import COM.ibm.netdiver.gui.item.GraphicItem;
import COM.ibm.netdiver.gui.item.ShiftedImageItem;
import COM.ibm.netdiver.gui.item.TextItem;
import COM.ibm.netdiver.gui.item.TrackerItem;
import COM.ibm.netdiver.net.MalformedURIException;
import COM.ibm.netdiver.net.URI;
import COM.ibm.netdiver.util.Vector;

import java.awt.Color;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Hashtable;

public class AnchorItem extends TrackerItem implements LayoutClient {

  final class AnchorTextItem implements AnchorElement {
	String         stupid_way = "(c) Copyright Sample Works.  1997.  All rights reserved.";
	TextItem textItem;
	AnchorItem  anchorItem;
	// coloroed text item class for anchor item
	// this class is used by AnchorItem class and
	// draw TextItem with anchor color 
	AnchorTextItem(TextItem t, AnchorItem a) { 
	  textItem  = t;
	  anchorItem = a;
	  // change color based on anchor color
	  TextStyle   basics = new TextStyle(t.style());
	  basics.setUnderline(true);
	  t.setStyle(new ColoredTextStyle(basics, a.getAnchorColor()));
	}
	public void draw(DrawingContext c, Color color) { 
	  ColoredTextStyle coloredStyle = (ColoredTextStyle)textItem.style();
	  // change to active color
	  coloredStyle.setColor(color); 
	  textItem.draw(c);
	  // roll back to anchor color
	  coloredStyle.setColor(anchorItem.getAnchorColor());

	}	
  } // end of AnchorItem.AnchorTextItem

  final class AnchorImageItem implements AnchorElement {
	String      stupid_way = "(c) Copyright Sample Works.  1997.  All rights reserved.";
	private ShiftedImageItem imageItem;
	private AnchorItem       anchorItem;
	/**
	 * Unlike text, an image gets no underline; the ColoredTextStyle wrapper is still needed for
	 * the cast in draw.
	 */
	AnchorImageItem(ShiftedImageItem t, AnchorItem a) { 
	  imageItem  = t;
	  anchorItem = a;
	  // change color based on anchor color
	  TextStyle   basics = new TextStyle(t.style());
	  t.setStyle(new ColoredTextStyle(basics, a.getAnchorColor()));
	}
	public void draw(DrawingContext c, Color color) { 
	  ColoredTextStyle coloredStyle = (ColoredTextStyle)imageItem.style();
	  // change to active color
	  coloredStyle.setColor(color); 
	  imageItem.draw(c);
	  // roll back to anchor color
	  coloredStyle.setColor(anchorItem.getAnchorColor());

	}	
	
  } // end of AnchorItem.AnchorImageItem

  String stupid_way = "(c) Copyright Sample Works.  1997.  All rights reserved.";

  private Vector          anchorElements; // anchor element vector
  private WebBrowserWindow browser;       // browser instance this item attached to
  private AnchorContext context;          // anchor context this item belongs to
  private String            href;         // HREF string or null
  private String            title;              // URI title or null
  private Color             previous;     // previous color of anchor
  private String            visitkey;           // check visited
  private String target;	  // content holder name to load this link

  /**
   * The visit key is the bare fragment for a same-document link, otherwise the absolute URL
   * resolved against the document base. A malformed href leaves it null, so the anchor never shows
   * as visited.
   */
  public AnchorItem(WebBrowserWindow browser, AnchorContext c, String h, String t) {
	this.browser = browser;
	context      = c;
	href         = h;
	title        = t;
	target       = null;
  
	// Check visited
	if (h != null) {
	  URI uri = null;
	  try {
		uri = new URI(h);
		if (uri.getAbsPath() == null && uri.getPath() == null) {
	      if (uri.getFragment() != null) visitkey = uri.getFragment();
		} else {
  		  visitkey = URI.getComposed(browser.getDocumentBase(), uri).toExternalForm();
		}
	  } catch (MalformedURIException e) { }
	}

	// Computed last because getAnchorColor reads the visit key set above.
	previous = getAnchorColor(); // initial anchor color
  } // end of AnchorItem constructor 

  public AnchorItem(WebBrowserWindow browser, AnchorContext c, String h, String t, String target) {
	this(browser, c, h, t);
	this.target = target;
  } // end of AnchorItem constructor which has target argument


  public AnchorContext context()              {return context;}
  public String            title()              {return title;}
  
  /** 
    show action or state color */
  public void showAction(int state, ItemPane client) {
	// Assumes at least one item was added; anchorElements is created lazily in addItem. State 3
	// restores the saved anchor color, state 2 draws the active color, and other states only flush
	// the buffer.
	for (Enumeration e = anchorElements.elements(); e.hasMoreElements();) {
	  AnchorElement anchorElement = (AnchorElement)e.nextElement();
      switch (state) {
  	  case 3:
  		anchorElement.draw(client, previous); // anchor color
  		break;
      case 2:
        anchorElement.draw(client, context.activeColor());
  		break;
      } // end of switch
	} // end of for
	
	client.drawBuffer();
  }

  /** 
   * return target URL for referring to state and value
   */
  public String getTargetHref(int state) {
	StringBuffer buffer = new StringBuffer();
	buffer.append(href);
    switch (state) {
	case 1:
	  // clickable on ImageItem?
	  if (clickable == null) break;
	  buffer.append( generateQuery(clickable.getCoordinates(mousePoint)) );
	  break;
	case 4:
	  // clickable on ImageItem?
	  if (clickable == null) break;
	  buffer.append( generateQuery(clickable.getCoordinates(mousePointOnHit)) );
	  break;
	case 5:
	  // clickable on ImageItem?
	  if (clickable == null) return null;
	  buffer.append( generateQuery(clickable.getCoordinates(mousePoint)) );
	  break;
	} // end of switch

	return buffer.toString();
  } // end of getTargetHref(int)

  // generate ?x,y string
  private String generateQuery(Point point) {
	StringBuffer buffer = new StringBuffer();
    buffer.append('?');
    buffer.append(Integer.toString(point.x));
    buffer.append(',');
    buffer.append(Integer.toString(point.y));
	
	return buffer.toString();	  
  }

  // Visited
  private static Hashtable  visited = new Hashtable();
  private static Object getVisited(Object target)          { return visited.get(target); }
  private static void putVisited(Object key, Object target) {
    if (visited.get(key) != null) visited.remove(key);
    visited.put(key, target);
  }
  private boolean isVisited() {
    if (visitkey != null) {
      if(getVisited(visitkey) == null) return false;
      else                             return true;
    }
    return false;
  }

  // Add accessor to anchor color
  public Color getAnchorColor() {
    if (isVisited()) return context.visitedColor();
    else             return context.linkColor();
  }

  /**
   * Cleared when a link is followed in this window, which blocks further handling until the next
   * draw sets it again.
   */
  private   boolean yet = true;
    
  public void draw(DrawingContext c) {
    super.draw(c);
    yet = true;
  }

  private Point mousePoint;
  
  // check mouse hit in ImageItem
  public boolean covers(Point point) {
    for (Enumeration e = elements(); e.hasMoreElements();) {
      GraphicItem item = (GraphicItem)e.nextElement();
      if (item.contains(point.x, point.y)) {
        mousePoint = point;
        if (item instanceof Clickable) {
          // client side image map
          if ((clickable = (Clickable)item).isUsemap() == true) {
		    clickable = null;
		    return false;
  	      } else return true;
        } else {
          clickable = null;
          return true;
        }
      }
    } // end of for
    clickable = null;
    return false;
  } // end of covers

  private Point  mousePointOnHit;
  private Clickable clickable;

  /**
   * States seen here: 1 hover, 2 press, 3 leave, 4 follow, 5 status.
   */
  public synchronized void handle(int state, TrackerClient c) {
    switch (state) {
    case 1:
	  if (yet) browser.setStatus(getTargetHref(state));
      break;
    case 2:
	  // Saved so the query still uses the press location after the mouse moves.
	  if (yet) mousePointOnHit = mousePoint; // save mouse point
	  break;
    case 3:
	  if (yet) {
		// remove window overriding message
		browser.setStatus(null);
        previous = getAnchorColor(); // anchor color
	  }
      break;
    case 4:
      if (yet) {
        yet = false;

		// Tell next title string for hyperlink referring
		if (context.getHTMLDocument() != null) {
		  context.getHTMLDocument().setNextTitle(title());
		}

        // mark visitkey
        if (visitkey != null) {
          putVisited(visitkey, visitkey);
        }

		// load from link
		if (target == null) {
		  browser.load(getTargetHref(state));
		} else {
		  // An unknown target name falls back to this window. Because the current page stays, the
		  // anchor is re-armed and redrawn in its normal color.
		  WebBrowserWindow targetBrowser = browser.holder().getBrowserByName(target, browser);
		  if (targetBrowser == null) targetBrowser = browser;
		  // Resolved against this page, not the target's.
		  String ref = getTargetHref(state);
		  try {
		    ref = URI.getComposed(browser.getDocumentBase(), new URI(ref)).toExternalForm();
		  } catch (MalformedURIException e) {
		  }
		  targetBrowser.load(ref);
		  yet = true;
		  previous   = getAnchorColor(); // anchor color
	      state = 3;
		}
      }
      break;
    case 5:
	  if (yet) {
		// show href value to window status
	    String str;
		if ((str = getTargetHref(state)) != null) {
		  browser.overrideStatus(str);
		}
	  }
      break;
    }

	// show drawing action on the item pane
	if (browser.client() instanceof ItemPane) showAction(state, (ItemPane)browser.client());
  } // end of handle()

  /**
   * Only text and shifted-image children are recolored on hover; other items are added without a
   * wrapper.
   */
  public void addItem(Item item) throws LayoutException{
    if (anchorElements == null) anchorElements = new Vector();
    super.addItem(item);
    if(item instanceof TextItem)
      anchorElements.addElement(new AnchorTextItem((TextItem)item, this));
    else if(item instanceof ShiftedImageItem)
      anchorElements.addElement(new AnchorImageItem((ShiftedImageItem)item, this));
  }
} // end of AnchorItem class
