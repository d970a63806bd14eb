/*
 * Splits an area into a grid of frame cells from comma-separated column and row size lists. At
 * open it marks the document as a frame container. During layout it starts a new holder level,
 * computes the grid and registers each cell as an empty frame. It then pushes a context that
 * queues the cells for the frames inside. layoutClose pops that context and ends the level, so the
 * two calls must pair.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.BrowserContext;
import COM.ibm.netdiver.browser.BrowserHolder;
import COM.ibm.netdiver.browser.HTMLDocument;
import COM.ibm.netdiver.browser.HTMLParser;
import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.browser.tag.lib.FrameContext;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;
import COM.ibm.netdiver.gui.Margins;

import java.awt.Rectangle;
import java.util.StringTokenizer;

public final class framesetTag extends Tag {
	String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
	
	private String colsValue;
	private String rowsValue;
	private int bordersize;
	private boolean frameborder;
	private HTMLDocument doc;
	
	public int id() { return 25; }
	
	public void openContextFor(HTMLParser p) {
		colsValue = getAttribute((byte) 19);
		rowsValue = getAttribute((byte) 47);
		bordersize = getIntegerAttribute((byte) 8, 2);
		frameborder = getAltanativeAttribute((byte) 25, (byte) 37, (byte) 22, true);
		doc = p.getHTMLDocument();
		doc.setFrameContainer(true);
	}

	public synchronized void layoutOn(Layout l) throws LayoutException {
		BrowserContext bc = (BrowserContext)l.getContext(BrowserContext.ID);
		BrowserHolder bh = bc.holder();
		bh.beginNextLevel(bc.browser(), doc, bordersize, frameborder);
		
		FrameContext fc = new FrameContext(), pfc;
		int col, row;
		pfc = (FrameContext)l.getContext(FrameContext.ID);
		Margins margins = bc.html();
		if (pfc != null) {
			// A nested frameset divides the parent context's next cell and starts its grid at that
			// cell's corner.
			Rectangle frame = pfc.childFrame();
			int[] xwidths = calcChildFrameSize(colsValue, frame.width);
			int[] yheights = calcChildFrameSize(rowsValue, frame.height);
			int startx = frame.x;
			int starty = frame.y;
			Rectangle empty;
			// Cells are made row by row, left to right. For example, cols "100,*" and rows
			// "50%,50%" on 400x300 give cells of 100x150 and 300x150 in each row.
			for (row = 0; row < yheights.length; row++) {
				for (col = 0; col < xwidths.length; col++) {
					empty = new Rectangle(startx, starty, xwidths[col], yheights[row]);
					// Each cell is queued in the context; the frames inside take them in order.
					fc.setChildFrame(empty);
					bh.addEmptyFrame(empty, col, row, xwidths.length, yheights.length);
					startx += xwidths[col];
				}
				startx = frame.x;
				starty += yheights[row];
			}
		}
		else {
			// At top level the sizes come from the client area, but the grid starts at the left
			// and top margins.
			int[] xwidths = calcChildFrameSize(colsValue, bc.clientSize().width);
			int[] yheights = calcChildFrameSize(rowsValue, bc.clientSize().height);
			int startx = margins.leftMargin();
			int starty = margins.topMargin();
			Rectangle empty;
			for (row = 0; row < yheights.length; row++) {
				for (col = 0; col < xwidths.length; col++) {
					empty = new Rectangle(startx, starty, xwidths[col], yheights[row]);
					fc.setChildFrame(empty);
					bh.addEmptyFrame(empty, col, row, xwidths.length, yheights.length);
					startx += xwidths[col];
				}
				startx = margins.leftMargin();
				starty += yheights[row];
			}
		}
		
		l.pushContext(fc);
	}
	
	public synchronized void layoutClose(Layout l) throws LayoutException {
		FrameContext fc = (FrameContext)l.getContext(FrameContext.ID);
		if (fc != null) {
			l.popContext(fc);
		}
		BrowserContext bc = (BrowserContext)l.getContext(BrowserContext.ID);
		BrowserHolder bh = bc.holder();
		bh.endCurrentLevel();
	}
	
	// Splits max into frame sizes given as pixels, percentages or relative "*" shares.
	private int[] calcChildFrameSize(String str, int max) throws LayoutException {
		int quota = max;
		// With no size list, the result is one frame covering all of max.
		int[] frames = new int[] {0};
		frames[0] = quota;
		if (str != null) {
			StringTokenizer st = new StringTokenizer(str,",");
			int count = st.countTokens();
			String[] split = new String[count];
			frames = new int[count];
			int allStars = 0;
			String numvalue;
			for (int i = 0; i < split.length; i++) {
				// quota is the space not yet assigned. Fixed and percentage sizes that exceed max
				// fail here at the next token, or in the checks after the loop.
				if (quota < 0) throw new LayoutException();
				split[i] = st.nextToken();
				if (split[i].endsWith("*")) {
					// A token starting with "*" counts as one share, and "3*" counts as three.
					if (split[i].startsWith("*")) {
						allStars++;
					}
					else {
						numvalue = split[i].substring(0, split[i].lastIndexOf('*'));
						try { allStars += Integer.parseInt(numvalue, 10); }
						catch (NumberFormatException e) { throw new LayoutException(); }
					}
				} 
				else if (split[i].endsWith("%")) {
					numvalue = split[i].substring(0, split[i].lastIndexOf('%'));
					try {
						// Percentages are taken of the full max, not of the remaining quota; for
						// example, 25% of 400 is 100.
						frames[i] = (max * Integer.parseInt(numvalue, 10)) / 100;
					}
					catch (NumberFormatException e) { throw new LayoutException(); }
					quota -= frames[i];
				}
				else {
					try { frames[i] = Integer.parseInt(split[i], 10); }
					catch (NumberFormatException e) { throw new LayoutException(); }
					quota -= frames[i];
				}
			}
			if (allStars != 0) {
				if (quota < 0) throw new LayoutException();
				// Shares split the remaining quota by integer division. For example, 301 left over
				// with "*,2*" gives base 100 and frames of 100 and 200, and the final 1 pixel is
				// added below.
				int base = quota / allStars;
				for (int i = 0; i < split.length; i++) {
					if (split[i].endsWith("*")) {
						if (split[i].startsWith("*")) {
							frames[i] = base;
							quota -= base;
						}
						else {
							numvalue = split[i].substring(0, split[i].lastIndexOf('*'));
							try {
								frames[i] = Integer.parseInt(numvalue, 10) * base;
								quota -= frames[i];
							}
							catch (NumberFormatException e) { throw new LayoutException(); }
						}
					}
				}
			}
			// Rounding leftovers, or all remaining space when there is no star, go to the last
			// frame, so the sizes sum to max.
			if (quota > 0) {
				frames[frames.length - 1] += quota;
				quota = 0;
			}
		}
		if (quota < 0) throw new LayoutException();
		return frames;
	}
	
}
