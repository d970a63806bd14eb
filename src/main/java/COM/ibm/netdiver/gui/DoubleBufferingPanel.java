/*
 * Scrollable panel that draws into an off-screen image and copies it to the screen. The
 * constructor starts two worker threads. RedrawClerk repaints a requested rectangle through the
 * subclass's redraw(x, y, w, h), which draws into graphics(), then calls drawBuffer. ScrollClerk
 * turns scrollbar AdjustmentEvents into scroll calls. scroll shifts the buffer with copyArea, asks
 * RedrawClerk to repaint the uncovered strip, and blocks until notifyRedrawComplete. Resize events
 * rebuild the buffer, and offsetX/offsetY map between logical and physical coordinates.
 */
package COM.ibm.netdiver.gui;

import java.awt.Adjustable;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

public abstract class DoubleBufferingPanel
extends Panel
implements ComponentListener {
	
	String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";
	private Image graphicBuffer;
	private Graphics graphics;
	protected Dimension physicalSize = new Dimension(); // size of this panel
	protected Dimension logicalSize = new Dimension();  // size of viewing object
	private int offsetX;
	private int offsetY;
	
	/**
	 * Holds a single pending rectangle; a newer redraw replaces it rather than queuing, so
	 * requests that arrive close together merge.
	 */
	class RedrawClerk implements Runnable {
		String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";
		Rectangle uprct;
		DoubleBufferingPanel client;
		boolean terminated = false;
		boolean requestExist = false;
		
		RedrawClerk(DoubleBufferingPanel client) {
			this.client = client;
		}
		
		public void redraw(Rectangle rct) {
			uprct = rct;
			notifyForRedraw();
		}
		
		/**
		 * Moves the pending rectangle along with content that has been shifted.
		 */
		public void scroll(int dx, int dy) {
			if (uprct != null) {
				uprct.translate(dx, dy);
			}
		}
		
		/**
		 * Runs on the caller's thread: the buffer is rebuilt at once, and only the full repaint is
		 * left to the worker.
		 */
		public void resize(int width, int height) {
			client.resetGraphicBuffer(width, height);
			uprct = null;
			redraw(new Rectangle(0, 0, width, height));
		}
		
		/**
		 * The requestExist flag keeps a notify that came before the wait from being lost; it is
		 * cleared once the request is taken.
		 */
		private synchronized void waitForRedraw() {
			if (!requestExist) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
			requestExist = false;
		}
		
		private synchronized void notifyForRedraw() {
			requestExist = true;
			notify();
		}
		
		public void run() {
			while (!terminated) {
				waitForRedraw();
				// Read once, as a resize may clear it meanwhile.
				Rectangle r = uprct;
				if (r != null) {
					client.redraw(r.x, r.y, r.width, r.height);
					client.drawBuffer();
				}
				// Signals after every pass, even with no rectangle, so a scroll blocked in
				// waitForRedrawComplete wakes.
				client.notifyRedrawComplete();
			}
		}
	}
	
	private RedrawClerk clerk;
	
	public DoubleBufferingPanel() {
		clerk = new RedrawClerk(this);
		Thread painter = new Thread(clerk);
		// Both workers run below normal priority.
		painter.setPriority(Thread.NORM_PRIORITY - 1);
		painter.start();
		scroller = new ScrollClerk(this);
		Thread scrollThread = new Thread(scroller);
		scrollThread.setPriority(Thread.NORM_PRIORITY - 1);
		scrollThread.start();
		addComponentListener(this);
	}
	
	public abstract int dx();
	
	public abstract int dy();
	
	public abstract void updateScrollbar();
	
	public abstract void redraw(int rx, int ry, int rw, int rh);
	
	public void redraw() {
		// Queues a repaint of the whole visible area.
		clerk.redraw(new Rectangle(0, 0, physicalSize.width, physicalSize.height));
	}
	
	// Under the lock that guards the buffer, so no copy of an older buffer can land last.
	public synchronized void drawBuffer() {
		Graphics g = getGraphics();
		if (graphicBuffer != null && g != null) {
			g.drawImage(graphicBuffer, 0, 0, this);
		}
		if (g != null) {
			g.dispose();
		}
	}
	
	/**
	 * Ends both worker threads, for a panel that is discarded.
	 */
	public void terminate() {
		// Each flag is set before its notify, so the woken loop sees it.
		clerk.terminated = true;
		clerk.notifyForRedraw();
		scroller.terminated = true;
		scroller.notifyForScroll();
	}
	
	public void resetGraphicBuffer(int width, int height) {
		graphics = null;
		graphicBuffer = null;
		if (width > 0 && height > 0) {
			// createImage gives null while the panel isn't displayable; then graphics stays null
			// and graphics() waits or builds one later.
			graphicBuffer = createImage(width, height);
		}
		if (graphicBuffer != null) {
			graphics = graphicBuffer.getGraphics();
		}
		// physicalSize comes from the panel's current size, not from the arguments.
		physicalSize = getSize();
		notifyForGraphicBuffer();
	}
	
	private synchronized void waitForGraphicBuffer() {
		try {
			// Looked at again under the lock, so a buffer made since the caller's look is not
			// waited for; the wait is bounded, as the resize that makes it may have been dropped.
			if (graphics == null)
				wait(1000);
		} catch (InterruptedException e) {
		}
	}
	
	// The same monitor also serves waitForRedrawComplete, so every waiter is woken.
	private synchronized void notifyForGraphicBuffer() {
		notifyAll();
	}
	
	public void initOffsets() {
		offsetX = offsetY = 0;
	}
	
	protected synchronized void scrollToX(int x) {
		// Turns an absolute track position into a relative scroll; for example, offsetX 40 and x
		// 100 give scroll(60, 0).
		scroll(x - offsetX, 0);
	}
	
	protected synchronized void scrollToY(int y) {
		scroll(0, y - offsetY);
	}
	
	/**
	 * Clamps the step so offsets stay within 0..logical minus physical, then works out the block
	 * to move and the strip to repaint. Example with width 200, logical width 1000, offsetX 0 and
	 * dx 50: pixels 50..200 are copied 50 to the left, and x 150..200 is repainted. With offsetX
	 * 30 and dx -50, dx is clamped to -30, x 0..170 moves 30 right, and x 0..30 is repainted.
	 */
	protected synchronized void scroll(int dx, int dy) {
		int moveX = 0, moveY = 0;
		int redrawX = 0, redrawY = 0;
		int moveWidth = physicalSize.width, moveHeight = physicalSize.height;
		int redrawRight = physicalSize.width, redrawBottom = physicalSize.height;
		
		if (dx < 0) {
			if (offsetX + dx < 0) {
				dx = -offsetX;
			}
			moveX = 0;
			redrawX = 0;
			moveWidth = physicalSize.width + dx;
			redrawRight = -dx;
		} else if (dx > 0) {
			if (offsetX + dx + physicalSize.width > logicalSize.width) {
				dx = logicalSize.width - offsetX - physicalSize.width;
			}
			moveX = dx;
			redrawRight = physicalSize.width;
			moveWidth = redrawX = physicalSize.width - dx;
		}
		if (dy < 0) {
			if (offsetY + dy < 0) {
				dy = -offsetY;
			}
			moveY = 0;
			redrawY = 0;
			moveHeight = physicalSize.height + dy;
			redrawBottom = -dy;
		} else if (dy > 0) {
			if (offsetY + dy + physicalSize.height > logicalSize.height) {
				dy = logicalSize.height - offsetY - physicalSize.height;
			}
			moveY = dy;
			redrawBottom = physicalSize.height;
			moveHeight = redrawY = physicalSize.height - dy;
		}
		// Content no larger than the panel keeps its offset on that axis.
		if (physicalSize.width >= logicalSize.width) {
			dx = 0;
		}
		if (physicalSize.height >= logicalSize.height) {
			dy = 0;
		}
		offsetX += dx;
		offsetY += dy;
		
		// Shifts any pending rectangle with the content before the new strip is requested.
		clerk.scroll(-dx, -dy);
		moveArea(moveX, moveY, moveWidth, moveHeight, -dx, -dy);
		clerk.redraw(new Rectangle(redrawX, redrawY, redrawRight - redrawX, redrawBottom - redrawY));

		// wait releases the panel monitor, so the worker's synchronized notifyRedrawComplete can
		// get in and end this wait.
		waitForRedrawComplete();
	}
	
	public void moveArea(int x, int y, int width, int height, int dx, int dy) {
		try {
			// graphics() throws NullPointerException when no buffer exists; the copy is then
			// skipped, and the requested strip is still repainted.
			graphics().copyArea(x, y, width, height, dx, dy);
		} catch (NullPointerException e) {
		}
	}
	
	public synchronized void waitForRedrawComplete() {
		// The scrollbar is updated on the scrolling thread before it blocks.
		updateScrollbar();
		try {
			wait();
		} catch (InterruptedException e) {
		}
	}
	
	public synchronized void notifyRedrawComplete() {
		notifyAll();
	}
	
	public void paint(Graphics g) {
		drawBuffer();
	}
	
	public int physicalX(int x) {
		// Example: logical x 250 at offset 100 is physical x 150; logicalX is the inverse.
		return x - offsetX;
	}
	
	public int physicalY(int y) {
		return y - offsetY;
	}
	
	/**
	 * With no buffer this waits for one; a panel that has a size by then makes its own, as its
	 * resize event was dropped when it was taken out of its parent. If there is still none
	 * afterwards, it throws NullPointerException.
	 */
	public Graphics graphics()
	throws NullPointerException {
		if (graphics == null) {
			waitForGraphicBuffer();
			if (graphics == null && getWidth() > 0 && getHeight() > 0) {
				resetGraphicBuffer(getWidth(), getHeight());
			}
			if (graphics == null) {
				throw new NullPointerException();
			}
		}
		return graphics;
	}
	
	public int width() {
		return physicalSize.width;
	}
	
	public int height() {
		return physicalSize.height;
	}
	
	public int logicalWidth() {
		return logicalSize.width;
	}
	
	public int logicalHeight() {
		return logicalSize.height;
	}
	
	public int logicalX(int x) {
		return x + offsetX;
	}
	
	public int logicalY(int y) {
		return y + offsetY;
	}
	
	public void resetHorizontalPosition() {
		// Only the offset changes; the buffer isn't moved or repainted here.
		offsetX = 0;
	}
	
	public void resetVerticalPosition() {
		offsetY = 0;
	}
	
	public void setLogicalSize(int width, int height) {
		// scroll reads these values to clamp offsets; nothing is repainted or updated here.
		logicalSize.width = width;
		logicalSize.height = height;
	}
	
	public void setLogicalWidth(int width) {
		logicalSize.width = width;
	}
	
	public void setLogicalHeight(int height) {
		logicalSize.height = height;
	}
	
	/**
	 * Keeps only the latest event; requests that arrive while it is busy merge, as in RedrawClerk.
	 */
	class ScrollClerk implements Runnable {
		String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";
		DoubleBufferingPanel client;
		boolean terminated;
		boolean requestExist;
		AdjustmentEvent evt;
		
		ScrollClerk(DoubleBufferingPanel client) {
			this.client = client;
		}
		
		public void handleScrollEvent(AdjustmentEvent evt) {
			this.evt = evt;
			notifyForScroll();
		}
		
		public void handleHorizontalScrollEvent(AdjustmentEvent e) {
			// Unit steps use the subclass's dx(), block steps one panel width, and TRACK takes the
			// scrollbar value as the new offset.
			switch (e.getAdjustmentType()) {
				case AdjustmentEvent.UNIT_INCREMENT:
					client.scroll(dx(), 0);
					break;
				case AdjustmentEvent.UNIT_DECREMENT:
					client.scroll(-dx(), 0);
					break;
				case AdjustmentEvent.BLOCK_DECREMENT:
					client.scroll(-width(), 0);
					break;
				case AdjustmentEvent.BLOCK_INCREMENT:
					client.scroll(width(), 0);
					break;
				case AdjustmentEvent.TRACK:
					client.scrollToX(e.getValue());
					break;
			}
		}
		
		public void handleVerticalScrollEvent(AdjustmentEvent e) {
			switch (e.getAdjustmentType()) {
				case AdjustmentEvent.UNIT_INCREMENT:
					client.scroll(0, dy());
					break;
				case AdjustmentEvent.UNIT_DECREMENT:
					client.scroll(0, -dy());
					break;
				case AdjustmentEvent.BLOCK_DECREMENT:
					client.scroll(0, -height());
					break;
				case AdjustmentEvent.BLOCK_INCREMENT:
					client.scroll(0, height());
					break;
				case AdjustmentEvent.TRACK:
					client.scrollToY(e.getValue());
					break;
			}
		}
		
		private synchronized void waitForScroll() {
			if (!requestExist) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
			requestExist = false;
		}
		
		private synchronized void notifyForScroll() {
			requestExist = true;
			notify();
		}
		
		public void run() {
			while (!terminated) {
				waitForScroll();
				// Checked after waking, so terminate's notify ends the loop without reading evt.
				if (terminated) {
					break;
				}
				// The orientation of the event's Adjustable picks the axis.
				if (evt.getAdjustable().getOrientation() == Adjustable.HORIZONTAL) {
					handleHorizontalScrollEvent(evt);
				} else {
					handleVerticalScrollEvent(evt);
				}
			}
		}
		
	}	// end of class ScrollClerk.
	
	private ScrollClerk scroller;
	
	public void handleScrollEvent(AdjustmentEvent event) {
		// Returns at once; the scroll, with its wait for the repaint, runs on the ScrollClerk
		// thread rather than the caller's.
		scroller.handleScrollEvent(event);
	}
	
	public void componentResized(ComponentEvent e) {
		Component c = e.getComponent();
		Dimension size = c.getSize();
		// A resize to the current size leaves the buffer as it is.
		if (physicalSize.width == size.width && physicalSize.height == size.height) {
			return;
		}
		clerk.resize(size.width, size.height);
	}
	
	public void componentMoved(ComponentEvent evt) {
	}
	
	public void componentHidden(ComponentEvent evt) {
	}
	
	public void componentShown(ComponentEvent evt) {
	}
	
}
