/*
 * Reads a table cell's attributes when its context opens, then lays out its content with an
 * optional horizontal alignment. openContextFor stores spans, nowrap, alignments, up to four
 * colours and a width given in pixels or as a percentage; width(max) turns a percentage into
 * pixels. layout does nothing while a TableContext is present, and layoutOn saves the horizontal
 * arrangement that layoutClose puts back, so the two must pair up.
 */
package COM.ibm.netdiver.browser.tag.lib;

import COM.ibm.netdiver.browser.HTMLParser;
import COM.ibm.netdiver.gui.Align;
import COM.ibm.netdiver.gui.Arrangement;
import COM.ibm.netdiver.gui.GraphicUtil;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;
import COM.ibm.netdiver.gui.item.HAlignedItemList;

import java.awt.Color;

/**
 * TD and TH tags.
 */

public abstract class TableCellTag extends FontStyleTag {
String stupid_way = "(c) Copyright Example Co.  1997.  All rights reserved.";

  	private int rowspan;
	private int colspan;
	private boolean nowrap;
	private int align;
	private int valign;
        private int width;
        private int percentage;
	private Color bgcolor;
        private Color borderclr;
        private Color borderclrLight;
        private Color borderclrDark;
    private Arrangement prev;

	/**
	 * Spans default to 1 and alignments to none when the attribute is absent. Each colour is set only
	 * if its attribute is present, so it stays null otherwise.
	 */
	public void openContextFor(HTMLParser parser) {
		rowspan = getIntegerAttribute((byte) 48, 1);
		colspan = getIntegerAttribute((byte) 20, 1);
		nowrap = (getAttribute((byte) 42) != null);
		align = getAlignAttribute((byte) 2, Align.NONE);
		valign = getAlignAttribute((byte) 62, Align.NONE);
		String value;
		if ((value = getAttribute((byte) 7)) != null) {
		    bgcolor = GraphicUtil.makeColor(value);
		}
		value = getAttribute((byte) 9);
		if( value!=null) {
		    borderclr = GraphicUtil.makeColor(value);
		}
		value = getAttribute((byte) 11);
		if( value!=null) {
		    borderclrLight = GraphicUtil.makeColor(value);
		}
		value = getAttribute((byte) 10);
		if( value!=null) {
		    borderclrDark = GraphicUtil.makeColor(value);
		}
		    
       		String widthIn = getAttribute((byte) 67);
                // Both start at -1, meaning not given; a missing, empty or unparseable width
                // leaves them so, as the NumberFormatException is ignored.
                percentage = width = -1;
                if( widthIn!=null) {
		    try {
			if( widthIn.endsWith("%")) {
			    // Parses the digits before the last percent sign, so "50%" gives 50 and width
			    // stays -1.
			    percentage = Integer.parseInt( widthIn.substring(0,widthIn.lastIndexOf('%')),10);
			} else {
			    width = Integer.parseInt(widthIn,10);
			}
		    } catch(NumberFormatException nfe) {}
		}		
	}

    public void layout( Layout layout) throws LayoutException {
        // Returns without laying out when a TableContext is present, so cells inside a table skip
        // the inherited layout on this path.
        if( layout.getContext(TableContext.ID)!=null) {
            return;
        }
        super.layout( layout);
    }
	public void layoutOn(Layout layout) throws LayoutException {
	    super.layoutOn(layout);
	    layout.newLine();
	    // The current horizontal arrangement is saved even without an alignment, so layoutClose can
	    // always restore it.
	    prev = layout.getArrangement("Horizontal");
	    if (align != Align.NONE) {
		layout.setArrangement( "Horizontal", new HAlignedItemList( align(), layout));
	    }
	}


	public void layoutClose(Layout layout) throws LayoutException {
  	        layout.newLine();
	    // Puts back the arrangement saved in layoutOn, even when no alignment replaced it.
	    layout.setArrangement("Horizontal",prev);
		super.layoutClose(layout);
	}

  public int rowspan() {
	return rowspan;
  }

  public int colspan() {
	return colspan;
  }

  public boolean nowrap() {
	return nowrap;
  }

  public int align() {
	return align;
  }
  public int valign() {
	return valign;
  }

    public int width() {
	return width;
    }

    public int width(int max) {
	if( percentage>0) {
	    // Recomputed on each call when a percentage was given: 25% of 480 gives 120, and integer
	    // division truncates, so 33% of 100 gives 33. Without a percentage the stored pixel width,
	    // or -1, comes back unchanged.
	    width = max * percentage / 100;
	} 
	return width;

    }

    public Color bgcolor() {
	return bgcolor;
    }
    public Color borderclr() {
	return borderclr;
    }
    public Color borderclrLight() {
	return borderclrLight;
    }
    public Color borderclrDark() {
	return borderclrDark;
    }
    public void setAlign( int align) {
	this.align = align;
    }
    public void setVAlign( int valign) {
	this.valign = valign;
    }

}
