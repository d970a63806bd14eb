/*
 * Canvas that animates one bar bouncing back and forth across num_devide equal slots, drawn in one
 * of three bright/dark colour pairs. A thread running run() sleeps interval milliseconds per tick,
 * then processNext moves the bar one slot and repaints it directly through getGraphics. stop()
 * only clears the running flag, so the thread parks in waitFor on its next tick until start()
 * notifies the same monitor. paint always fills the whole canvas black before drawing the bar, and
 * update is empty.
 */
package COM.ibm.netdiver.gui;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class BarLevelMeter
extends Canvas
implements Runnable {
	
	String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";
	public static final int RED = 0;
	public static final int GREEN = 1;
	public static final int YELLOW = 2;
	
	private static final int UNIT = 2;
	private static final int CORE_WIDTH = 6 * UNIT;
	private static final int CORE_HEIGHT = UNIT;
	private static final int EDGE_WIDTH = UNIT;
	private static final int EDGE_HEIGHT = UNIT;
	
	private static final int WIDTH = CORE_WIDTH + EDGE_WIDTH * 2;
	private static final int HEIGHT = CORE_HEIGHT + EDGE_HEIGHT * 2;
	
	private static final int X_GAP = UNIT;
	private static final int Y_GAP = UNIT;
	
	private static final int X_MARGIN = 1;
	private static final int Y_MARGIN = 1;
	
	private static final int X_OQUPATION = X_GAP + WIDTH;
	private static final int Y_OQUPATION = Y_GAP + HEIGHT;
	
	private static final Color[][] colors = {
		{new Color(255, 0, 0), new Color(128, 0, 0)},
		{new Color(0, 255, 0), new Color(0, 128, 0)},
		{new Color(255, 255, 0), new Color(128, 128, 0)},
	};
	
	private static final int DEFAULT_NUM_DEVIDE = 5;
	private static final int DEFAULT_INTERVAL = 250;
	
	private int color_id;
	private int num_devide;
	private int interval;
	private int position;

	private boolean plus;
	private volatile boolean running;
	
	public BarLevelMeter(int color_id, int num_devide, int interval) {
		// The colour id is clamped into 0..2, so 7 becomes YELLOW and -1 becomes RED.
		this.color_id = (color_id > colors.length - 1)?(colors.length - 1):((color_id < 0)?0:color_id);
		// Slot counts below 2 fall back to 5: with one slot, movePosition would flip to minus and
		// step position to -1.
		this.num_devide = (num_devide > 1)?num_devide:DEFAULT_NUM_DEVIDE;
		this.interval = interval;
		this.position = 0;
		this.plus = true;
		this.running = false;
	}
	
	public BarLevelMeter() {
		this(RED, DEFAULT_NUM_DEVIDE, DEFAULT_INTERVAL);
	}
	
	/**
	 * The direction flips at either end, so with 5 slots the position after each call runs
	 * 1,2,3,4,3,2,1,0,1 and so on.
	 */
	public void movePosition() {
		if (position == 0) {
			plus = true;
		}
		if (position == num_devide - 1) {
			plus = false;
		}
		if (plus) {
			position++;
		} else {
			position--;
		}
		// The bar is drawn outside the AWT repaint cycle; getGraphics gives null before the canvas
		// is displayed, and paint then returns at once.
		Graphics g = getGraphics();
		paint(g);
		if (g != null) {
			g.dispose();
		}
	}
	
	public void start() {
		running = true;
		notifyFor();
	}
	
	public void stop() {
		running = false;
	}
	
	public Dimension getMinimumSize() {
		// One bar plus gap and margin on each side: width 16+(2+1)*2 = 22, height 6+(2+1)*2 = 12.
		return new Dimension(WIDTH + (X_GAP + X_MARGIN) * 2, HEIGHT + (Y_GAP + Y_MARGIN) * 2);
	}
	
	public Dimension getPreferredSize() {
		return getMinimumSize();
	}
	
	public void paint(Graphics g) {
		if (g == null) {
			return;
		}
		Dimension d = getSize();
		g.setColor(Color.black);
		g.fillRect(0, 0, d.width, d.height);
		// Example: width 100 with 5 slots gives slot width 20, bar length 16 and, at position 3, x
		// = 60; the bar is centred vertically.
		int w = d.width / num_devide;
		int l = w - X_GAP * 2;
		int x = w * position;
		int y = (d.height - HEIGHT) / 2;
		g.setColor(colors[color_id][1]);
		g.fillRect(x, y, l, HEIGHT);
		g.setColor(colors[color_id][0]);
		g.fillRect(x + EDGE_WIDTH, y + EDGE_HEIGHT,
						l - EDGE_WIDTH * 2, CORE_HEIGHT);
	}
	
	/**
	 * Empty, so repaint() requests draw nothing; the meter is drawn by movePosition and by direct
	 * paint calls.
	 */
	public void update(Graphics g) {
	}
	
	/**
	 * Meant to run on its own thread; an interrupt during the sleep ends the loop.
	 */
	public void run() {
		while (true) {
			try {
				Thread.sleep(interval);
			} catch (InterruptedException e) {
				break;
			}
			processNext();
		}
	}
	
	private void processNext() {
		if (!running) {
			waitFor();
		}
		movePosition();
	}
	
	private synchronized void waitFor() {
		try {
			// Looked at again under the lock, so a start() since the caller's look is not waited
			// for.
			if (!running)
				wait();
		} catch (InterruptedException e) {
			// Kept, so that run() ends at its next sleep.
			Thread.currentThread().interrupt();
		}
	}
	
	/**
	 * Notifies under the same monitor that waitFor waits on.
	 */
	private synchronized void notifyFor()	{
		notify();
	}
	
}
