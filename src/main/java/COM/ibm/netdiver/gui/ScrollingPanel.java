package COM.ibm.netdiver.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * A Panel which has the sole responsibility to manage 2-dimensional scrolling for a ScrollClient object.
 * After having set a ScrollClient object, it automatically handles scroll bar issues.
 * 
 */
public class ScrollingPanel
  extends Panel
  implements LayoutManager, ComponentListener, AdjustmentListener {
    /** This field is just putting version information into the object file. */
    String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
    // ******************
    // * current client *
    // ******************
    private ScrollClient client;
    // *****************
    // * scrollbar *
    // *****************
	protected Scrollbar vsb = new Scrollbar(Scrollbar.VERTICAL);
	/**
	 * Both scrollbars are added in the constructor and removed only when scrolling becomes NO.
	 */
	protected Scrollbar hsb = new Scrollbar(Scrollbar.HORIZONTAL);
    

    // updates the scrollbars on a separate thread
    class ScrollbarClerk implements Runnable {
        /** This field is just putting version information into the object file. */
        String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
        
        private ScrollingPanel parent;

        private int valueH, valueV;
        private int visibleH, visibleV;
        private int minimumH, minimumV;
        private int maximumH, maximumV;
        private int xH, xV;
        private int yH, yV;
        private int widthH, widthV;
        private int heightH, heightV;

        /**
         * While above zero, StartUpdate does nothing and run does not reload values from the
         * client; layoutContainer holds it during a layout pass.
         */
        private int lockcount;
        
        private boolean terminated;
        private boolean requested;
        
        /**
         * Set by setRect so run() applies new bounds only once per change.
         */
        private boolean Hresized;        
        private boolean Vresized;        
        
        public ScrollbarClerk(ScrollingPanel a_parent) {
            parent= a_parent;
            lockcount= 0;
        }

        synchronized public void setValues(int mode, int value, int visible, int minimum, int maximum) {
            // Mode HORIZONTAL targets the horizontal bar and any other mode the vertical one;
            // setRect uses the same rule.
            if (mode == Scrollbar.HORIZONTAL) {
                valueH= value;
                visibleH= visible;
                minimumH= minimum;
                maximumH= maximum;
            }
            else {
                this.valueV= value;
                this.visibleV= visible;
                this.minimumV= minimum;
                this.maximumV= maximum;
            }
        }

        synchronized public void setRect(int mode, int x, int y, int width, int height) {
            if (mode == Scrollbar.HORIZONTAL) {
                xH= x;
                yH= y;
                widthH= width;
                heightH= height;
                Hresized= true;
            }
            else {
                this.xV= x;
                this.yV= y;
                this.widthV= width;
                this.heightV= height;
                Vresized= true;
            }
        }

        synchronized public void Lock() {
            ++lockcount;
            // Marking a request here makes run() skip its wait once, so the values set under the
            // lock are applied.
            requested= true;
        }

        synchronized public void Unlock() {
            if (lockcount > 0) {
                --lockcount;
            }
            if (lockcount > 0) {
                return;
            }
            
            // Wakes run() only after the outermost Unlock, so nested locks give a single update.
            this.notify();
        }

        synchronized public void StartUpdate() {
            try {
                if (lockcount > 0) {
                    return;
                }
                else if (client == null) {
                    return;
                }
                else {
                    valueH= client.logicalX(0);
                    valueV= client.logicalY(0);
                    // The full range is loaded from the client too, as its content size may
                    // have changed.
                    visibleH= client.width();
                    visibleV= client.height();
                    maximumH= client.logicalWidth();
                    maximumV= client.logicalHeight();
                    minimumV= 0;
                    minimumH= 0;
                    this.notify();
                    return;
                }
            }
            catch (IllegalAccessError e) {
                return;
            }
        }
        
        synchronized public void run() {
            while (! terminated) {
                try {
                    // If a request came in while the thread was busy, the wait is skipped so the
                    // request is not lost.
                    if (! requested) {
                        this.wait();
                    }
                    requested= false;
    
                    hsb.setValues(valueH, visibleH, minimumH, maximumH);
                    vsb.setValues(valueV, visibleV, minimumV, maximumV);
                    // The values just applied are then reloaded from the client for the next pass,
                    // unless a layout holds the lock.
                    if (lockcount == 0) {
                        try {
                            valueH= client.logicalX(0);
                            valueV= client.logicalY(0);
                            visibleH= client.width();
                            visibleV= client.height();
                            maximumH= client.logicalWidth();
                            maximumV= client.logicalHeight();
                            minimumV= 0;
                            minimumH= 0;
                        }
                        catch (IllegalAccessError e) {
                        }
                    }
    
                    if (Hresized) {
                        Hresized= false;
                        // A zero width hides that bar by shrinking it to nothing rather than
                        // removing it.
                        if (widthH == 0) {
                            hsb.setSize(0,0);
                        }
                        else {
                            hsb.setBounds(xH, yH, widthH, heightH);
                        }
                    }
                    
                    if (Vresized) {
                        Vresized= false;
                        if (widthV == 0) {
                            vsb.setSize(0,0);
                        }
                        else {
                            vsb.setBounds(xV, yV, widthV, heightV);
                        }
                    }
                }
                catch (InterruptedException ie) {
                    // error
                }
            }
        }
    }
        
    // ***********************
    // * scrollbar updater thread *
    // ***********************
    private ScrollbarClerk scrollclerk;

    // **********************
    // * scrolling attibute *
    // **********************
    private int scrolling= Scrolling.AUTO;


    // ****************
    // * constructor	*
    // ****************
    /**
      * A constructor.
      */
	public ScrollingPanel() {
        setLayout(this);
        add(vsb);
        add(hsb);
        addComponentListener(this);
		vsb.addAdjustmentListener(this);
		hsb.addAdjustmentListener(this);
        // Each panel starts its own scrollbar thread; the run loop leaves only when terminated is
        // set, which terminate() does.
        scrollclerk= new ScrollbarClerk(this);
        Thread t= new Thread(scrollclerk, scrollclerk.getClass().getName());
        // One step below normal priority, so layout work running at normal priority goes first.
        t.setPriority(Thread.NORM_PRIORITY - 1);
        t.start();
	}

    /**
      * Ends the scrollbar thread, for a panel that is discarded.
      */
    public void terminate() {
        synchronized (scrollclerk) {
            scrollclerk.terminated= true;
            scrollclerk.notify();
        }
    }

	// ****************************
	// * scroll bar display style *
	// ****************************
    /**
      * sets the scrolling style.
      * @param style	the style.
      * @see	COM.ibm.netdiver.gui.Scrolling
      */
    public void setScrolling(int style) {
        // Bars are removed only on a change to NO and added back only on a change away from NO, so
        // each bar is in the panel at most once.
        if (scrolling == style) {
            // nothing to do
            return;
        }
        
        if (style == Scrolling.NO) {
            remove(vsb);
            remove(hsb);
        }
        else if (scrolling == Scrolling.NO) {
            add(vsb);
            add(hsb);
        }
        scrolling= style;
    }

	// ****************
	// * client	*
	// ****************
    /**
      * adds a ScrollClient object to this panel.
      * @param scroll_client        the ScrollClient.
      * @see	COM.ibm.netdiver.gui.ScrollClient
      */
    synchronized public void setClient(ScrollClient scroll_client) {
        // The previous client is removed first so only one client component is ever in the panel.
        if (client == scroll_client) {
            return;
        }
        if (client != null) {
            remove((Component)client);
        }
        client= scroll_client;
        add((Component)client);
    }

    /**
      * update scrollbar info.
      * This method asks the scrollbar thread to update the scrollbars with the current
      * positions of the ScrollClient.
      */
    public void updateScrollbar() {
        if (scrolling == Scrolling.NO) {
            // no need to do
            return;
        }
        // Ignored while a layout pass holds the clerk's lock.
        scrollclerk.StartUpdate();
    }

    /**
      * get the ScrollClient.
      * @return        the ScrollClient.
      */
    public ScrollClient client() {
        return client;
    }
    
	// ******************************************************
	// * LayoutManager specific code 			*
	// ******************************************************

    /**
      * adds layout components to this layout manager.
      * This class requires no additional components.
      */
	public void addLayoutComponent(String name, Component comp) {
        // obviously, there is no component this class requires.
	}

    /**
      * removes layout components from this layout manager.
      * This class requires no additional components.
      */
	public void removeLayoutComponent(Component comp) {
        // obviously, there is no component this class requires.
	}

    /**
      * lays out the container.
      * This method is called to actually lay out the container using the specified layout manager.
      * @param container        the container to be laid out.
      */
	public void layoutContainer(Container container) {
        Thread theThread= Thread.currentThread();
        int origPrio= theThread.getPriority();
        // Layout runs at normal priority so it is not delayed by the lower-priority scrollbar
        // thread.
        theThread.setPriority(Thread.NORM_PRIORITY);
            
        Insets insets = container.getInsets();
        Dimension size = container.getSize();
        // A zero-size panel or one with no client yet is skipped before locking, so no Unlock is
        // needed on this path.
        if (((size.width == 0) && (size.height == 0)) || (client == null)) {
            theThread.setPriority(origPrio);
            return;
        }

        scrollclerk.Lock();

		int top = insets.top;
		int bottom = size.height - insets.bottom;
		int left = insets.left;
		int right = size.width - insets.right;

        // after that, vsb, hsb are possible to be used
		boolean need_vertical= false;
		boolean need_horizontal= false;

		Dimension vdim = vsb.getPreferredSize();
		Dimension hdim = hsb.getPreferredSize();

		if (scrolling == Scrolling.NO) {
			vdim = hdim = new Dimension(0,0);
		}

        Rectangle bounds;
        // The client is first laid out with the vertical bar's width held back.
        bounds= new Rectangle(left,top,(right-left)-(vdim.width),(bottom-top));

        // it may blow off some of its width.
        Dimension dim= client.layoutContents(bounds);

		// temporarily, add vertical scroll bar and 
		// see if it will overflow vertically.
        if (scrolling != Scrolling.NO) {
            client.setLogicalWidth(client.logicalWidth()+vdim.width);
        }

        // Content taller than the full view height overflows.
        if (dim.height > bounds.height) {
			// need vertical scroll bar
            if (scrolling != Scrolling.NO) {
                need_vertical= true;
            }

        }
        else {
            client.resetVerticalPosition();
            // no need for vertical scroll bar
            if (scrolling == Scrolling.YES) {
                // always need
                need_vertical= true;
            }
		}

        
        
        if (dim.width > bounds.width + vdim.width) {
            // need horizontal scroll bar
			if (scrolling != Scrolling.NO) {
                need_horizontal= true;
            }
        }
        else {
            client.resetHorizontalPosition();
            // no need for horizontal scroll bar
            if (scrolling == Scrolling.YES) {
                // always need
                need_horizontal= true;
            }
        }

		// A horizontal bar takes hdim.height from the view, so content taller than that reduced
		// height now needs a vertical bar too.
		if ((need_horizontal == true) &&
            (need_vertical == false)  &&
            (dim.height > bounds.height - hdim.height)) {
            // we must have vertical scroll bar.
            need_vertical= true;
        }

		if ((need_horizontal == false) &&
            (need_vertical == true)    &&
            (dim.width > bounds.width)) {
            // we must have horizontal scroll bar.
            need_horizontal= true;
        }

        // Values are queued before the rectangles so one wake of the clerk applies both together.
        scrollclerk.setValues(Scrollbar.VERTICAL, client.logicalY(0), client.height(), (0), client.logicalHeight());
        scrollclerk.setValues(Scrollbar.HORIZONTAL, client.logicalX(0), client.width(), (0), client.logicalWidth());

        if (need_vertical) {
            if (need_horizontal) {
                // display both scroll bars
                scrollclerk.setRect(Scrollbar.VERTICAL, right-vdim.width, top, vdim.width, bounds.height-hdim.height);
                scrollclerk.setRect(Scrollbar.HORIZONTAL, left, bottom-hdim.height, bounds.width, hdim.height);
                // Unlock comes after both setRect calls in every branch, so the clerk never sees
                // half-updated bounds.
                scrollclerk.Unlock();
                ((Component)client).setBounds(left, top, bounds.width, bounds.height-hdim.height);
            }
            else {
                // display only vertical scroll bar                
                scrollclerk.setRect(Scrollbar.VERTICAL, right-vdim.width, top, vdim.width, bounds.height);
                scrollclerk.setRect(Scrollbar.HORIZONTAL, 0, 0, 0, 0);
                scrollclerk.Unlock();
                ((Component)client).setBounds(left, top, bounds.width, bounds.height);
            }
		}
        else {
            if (need_horizontal) {
                // display only horizontal scroll bar
                scrollclerk.setRect(Scrollbar.VERTICAL, 0, 0, 0, 0);
                // With no vertical bar, the space held back for it goes back to the horizontal bar
                // and the client.
                scrollclerk.setRect(Scrollbar.HORIZONTAL, left, bottom-hdim.height, bounds.width+vdim.width, hdim.height);
                scrollclerk.Unlock();
                ((Component)client).setBounds(left, top, bounds.width+vdim.width, bounds.height-hdim.height);
            }
            else {
                scrollclerk.setRect(Scrollbar.VERTICAL, 0, 0, 0, 0);
                scrollclerk.setRect(Scrollbar.HORIZONTAL, 0, 0, 0, 0);
                scrollclerk.Unlock();
                // no scroll bars
                ((Component)client).setBounds(left, top, bounds.width+vdim.width, bounds.height);
            }
        }

        theThread.setPriority(origPrio);
	}

    /**
      * calculates the minimum dimensions for this layout manager, allowing a larger value to be returned.
      * @param target        the container in which to do the layout.
      * @return        the minimum dimensions needed to layout the components contained in the specified container.
      */
	public Dimension minimumLayoutSize(Container target) {
        if (scrolling == Scrolling.NO) {
            // special case. because vsb and hsb are not displayed.
            return new Dimension(1,1);
        }
		// Width is the two bars' widths summed, height the two heights summed, e.g. 16x50 and
		// 50x16 give 66x66.
		return calcSize(vsb.getMinimumSize(),hsb.getMinimumSize());
	}

    /**
      * calculates the preferred dimensions with allowing a larger value to be returned.
      * @param target        the container in which to do the layout.
      * @return        the preferred dimensions needed to layout the components contained in the specified container.
      */
	public Dimension preferredLayoutSize(Container target) {
        if (scrolling == Scrolling.NO) {
            // special case. because vsb and hsb are not displayed.
            return new Dimension(1,1);
        }
		return calcSize(vsb.getPreferredSize(),hsb.getPreferredSize());
	}

    private Dimension calcSize(Dimension vdim, Dimension hdim) {
		return new Dimension(vdim.width + hdim.width, vdim.height + hdim.height);
    }

	// ******************************************************
	// * Component/Adjustment listener			*
	// ******************************************************

    // the tree is validated only after a resize

    private boolean resized= false;

    public void validateTree() {
        // The tree is validated only once per resize; other validate calls do nothing.
        if (resized) {
            resized= false;
            super.validateTree();
        }
    }

    public void componentResized(ComponentEvent e) {
        // Both bars are hidden until the next layout pass sets new bounds.
        scrollclerk.setRect(Scrollbar.VERTICAL, 0, 0, 0, 0);        
        scrollclerk.setRect(Scrollbar.HORIZONTAL, 0, 0, 0, 0);
        resized= true;
        validate();
    }

    public void componentHidden(ComponentEvent e) {
        // do nothing
    }
    public void componentMoved(ComponentEvent e) {
        // do nothing
    }
    public void componentShown(ComponentEvent e) {
        // do nothing
    }
    
    public void adjustmentValueChanged(AdjustmentEvent e) {

        // pass it to core client
        if (client != null) {
            // Scroll events before a client is set are dropped.
            client.handleScrollEvent(e);
        }
    }
}
