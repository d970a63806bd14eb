package COM.ibm.netdiver.browser;

import COM.ibm.netdiver.gui.WebBrowserWindow;

import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

/**
 * Holder of the browser windows of one top browser window: the top window itself and the frame
 * windows of the framesets shown in it. A frame window is found again by the frameset cell it was
 * laid out in, so a new layout of the same page keeps its frames, and by its name for target=.
 */
public class BrowserHolder {

	/**
	 * One cell of a frameset and the frame window shown in it.
	 */
	static final class FrameSlot {
		/**
		 * The cell is found by object identity, since slotOf compares with ==. The layout must
		 * pass the very Rectangle it registered.
		 */
		Rectangle rect;
		Insets border;
		WebBrowserWindow browser;
		HTMLDocumentWindow html;
		String name;
		int marginwidth;
		int marginheight;
	}

	/**
	 * The cells of all framesets of the page shown in one browser window, in document order.
	 */
	static final class FrameSet {
		HTMLDocument doc;
		WebBrowserWindow browser;
		/**
		 * Slots are reused by position: the nth cell of a new layout takes over the nth slot and
		 * its window.
		 */
		Vector slots = new Vector();
		// index of the next cell the running layout registers
		int next;

		FrameSet(WebBrowserWindow browser, HTMLDocument doc) {
			this.browser = browser;
			this.doc = doc;
		}
	}

	/**
	 * What one layout thread is doing: the framesets it is inside and the last frame it bound.
	 */
	static final class LayoutState {
		Stack framesets = new Stack();
		Stack borders = new Stack();
		FrameSlot last;
	}

	private WebBrowserWindow browser;

	// WebBrowserWindow -> FrameSet of the page it shows
	private Hashtable framesets = new Hashtable();

	// Thread -> LayoutState; layouts of different windows may run at the same time
	private Hashtable states = new Hashtable();

	public BrowserHolder(WebBrowserWindow browser) {
		this.browser = browser;
	}

	/**
	 * The top browser window.
	 */
	public WebBrowserWindow browser() {
		return browser;
	}

	/**
	 * Each layout thread gets its own stacks, made on first use and dropped when its outermost
	 * frameset ends.
	 */
	private LayoutState state() {
		LayoutState state = (LayoutState)states.get(Thread.currentThread());
		if (state == null) {
			state = new LayoutState();
			states.put(Thread.currentThread(), state);
		}
		return state;
	}

	//	---	frameset layout

	/**
	 * Starts a frameset of the document shown in the browser. The cells of a document seen before
	 * are reused, so its frames stay; an outermost frameset starts again at the first cell.
	 */
	public synchronized void beginNextLevel(WebBrowserWindow browser, HTMLDocument doc, int bordersize, boolean frameborder) {
		LayoutState state = state();
		FrameSet fs = (FrameSet)framesets.get(browser);
		// A different document in this browser means its old frame windows are terminated before
		// any new cell is registered.
		if (fs == null || fs.doc != doc) {
			if (fs != null)
				discard(fs);
			fs = new FrameSet(browser, doc);
			framesets.put(browser, fs);
		}
		// Only an outermost frameset restarts the count. Nested framesets of the same document go
		// on from there, as all cells of a page sit in one list in document order.
		if (state.framesets.empty())
			fs.next = 0;
		state.framesets.push(fs);
		// Without frameborder the cells get no border at all.
		state.borders.push(new Integer(frameborder ? bordersize : 0));
	}

	/**
	 * Registers the next cell of the current frameset. Borders are drawn only between cells, so
	 * an edge gets half of the border size when a neighbour lies beyond it.
	 */
	public synchronized void addEmptyFrame(Rectangle rect, int col, int row, int cols, int rows) {
		LayoutState state = state();
		FrameSet fs = (FrameSet)state.framesets.peek();
		int size = ((Integer)state.borders.peek()).intValue();
		FrameSlot slot;
		if (fs.next < fs.slots.size())
			slot = (FrameSlot)fs.slots.elementAt(fs.next);
		else {
			slot = new FrameSlot();
			fs.slots.addElement(slot);
		}
		fs.next++;
		slot.rect = rect;
		// Example: size 5 gives 2 on the top and left and 3 on the bottom and right, so two
		// neighbours share 5 between them. Outer edges get 0.
		slot.border = new Insets(
			row > 0 ? size / 2 : 0,
			col > 0 ? size / 2 : 0,
			row < rows - 1 ? size - size / 2 : 0,
			col < cols - 1 ? size - size / 2 : 0);
	}

	/**
	 * Ends the current frameset.
	 */
	public synchronized void endCurrentLevel() {
		LayoutState state = state();
		// Must pair with beginNextLevel; pop on an empty stack throws EmptyStackException.
		state.framesets.pop();
		state.borders.pop();
		if (state.framesets.empty())
			states.remove(Thread.currentThread());
	}

	private FrameSlot slotOf(Rectangle rect) {
		// Searches only the calling thread's innermost frameset, so it is only valid between
		// beginNextLevel and endCurrentLevel.
		FrameSet fs = (FrameSet)state().framesets.peek();
		for (Enumeration e = fs.slots.elements(); e.hasMoreElements(); ) {
			FrameSlot slot = (FrameSlot)e.nextElement();
			if (slot.rect == rect)
				return slot;
		}
		return null;
	}

	private FrameSlot slotOf(WebBrowserWindow browser) {
		// Searches every frameset held, nested ones included.
		for (Enumeration e = framesets.elements(); e.hasMoreElements(); ) {
			FrameSet fs = (FrameSet)e.nextElement();
			for (Enumeration s = fs.slots.elements(); s.hasMoreElements(); ) {
				FrameSlot slot = (FrameSlot)s.nextElement();
				if (slot.browser == browser)
					return slot;
			}
		}
		return null;
	}

	/**
	 * The frame window already shown in the cell, or null.
	 */
	public synchronized WebBrowserWindow getBrowserByFrame(Rectangle rect) {
		FrameSlot slot = slotOf(rect);
		return slot != null ? slot.browser : null;
	}

	/**
	 * Binds a new frame window and its document window to the cell.
	 */
	public synchronized void setHTMLClient(WebBrowserWindow browser, HTMLDocumentWindow html, Rectangle rect) {
		// The cell must have been registered by addEmptyFrame with this same Rectangle.
		FrameSlot slot = slotOf(rect);
		slot.browser = browser;
		slot.html = html;
		// setFrameAttrs acts on the slot recorded here, so it must follow this call on the same
		// thread.
		state().last = slot;
	}

	/**
	 * Sets the attributes of the frame bound last: its name, its margins and its scrollbars.
	 */
	public synchronized void setFrameAttrs(String name, int marginwidth, int marginheight, int scrolling, boolean resize) {
		FrameSlot slot = state().last;
		slot.name = name;
		slot.marginwidth = marginwidth;
		slot.marginheight = marginheight;
		setMargins(slot);
		slot.browser.setScrolling(scrolling);
	}

	/**
	 * The part of the cell inside its borders.
	 */
	public synchronized Rectangle InternalRect(WebBrowserWindow browser, Rectangle rect) {
		FrameSlot slot = slotOf(browser);
		Insets b = slot.border;
		// Example: a 100x80 cell with insets top 2, left 2, bottom 3, right 3 gives a 95x75
		// rectangle at (x+2, y+2).
		return new Rectangle(rect.x + b.left, rect.y + b.top,
			rect.width - b.left - b.right, rect.height - b.top - b.bottom);
	}

	private void setMargins(FrameSlot slot) {
		slot.html.setLeftMargin(slot.marginwidth);
		slot.html.setRightMargin(slot.marginwidth);
		slot.html.setTopMargin(slot.marginheight);
		slot.html.setBottomMargin(slot.marginheight);
	}

	//	---	pages

	/**
	 * A browser window got a new page: the frames of its former page are dropped. A frame showing
	 * a page that is no frameset gets its frame margins back.
	 */
	public synchronized void setHTMLClient(WebBrowserWindow browser, HTMLDocumentWindow html, boolean isFrameContainer) {
		// The browser's own framesets are removed and their windows terminated. Its slot in a
		// parent frameset is kept.
		FrameSet fs = (FrameSet)framesets.remove(browser);
		if (fs != null)
			discard(fs);
		if (!isFrameContainer) {
			FrameSlot slot = slotOf(browser);
			// Margins are set again only when the slot still holds this very document window.
			if (slot != null && slot.html == html)
				setMargins(slot);
		}
	}

	private void discard(FrameSet fs) {
		for (Enumeration e = fs.slots.elements(); e.hasMoreElements(); ) {
			FrameSlot slot = (FrameSlot)e.nextElement();
			if (slot.browser != null) {
				// Nested frame windows are terminated too, depth first, and their framesets
				// removed from the table.
				slot.browser.terminate();
				FrameSet child = (FrameSet)framesets.remove(slot.browser);
				if (child != null)
					discard(child);
			}
		}
	}

	//	---	targets

	/**
	 * The window a target name means, seen from the window from: _self, _parent, _top or the name
	 * of a frame. Null when no window has that name.
	 */
	public synchronized WebBrowserWindow getBrowserByName(String name, WebBrowserWindow from) {
		// A null name means no window.
		if (name == null)
			return null;
		if (name.equals("_self"))
			return from;
		if (name.equals("_top"))
			return browser;
		if (name.equals("_parent")) {
			// The parent is the window whose frameset holds from. A window in no frameset is its
			// own parent.
			for (Enumeration e = framesets.elements(); e.hasMoreElements(); ) {
				FrameSet fs = (FrameSet)e.nextElement();
				for (Enumeration s = fs.slots.elements(); s.hasMoreElements(); )
					if (((FrameSlot)s.nextElement()).browser == from)
						return fs.browser;
			}
			return from;
		}
		// The first frame found with the name wins. Hashtable order is not defined, so with
		// duplicate names any of them may come back.
		for (Enumeration e = framesets.elements(); e.hasMoreElements(); ) {
			FrameSet fs = (FrameSet)e.nextElement();
			for (Enumeration s = fs.slots.elements(); s.hasMoreElements(); ) {
				FrameSlot slot = (FrameSlot)s.nextElement();
				if (slot.browser != null && name.equals(slot.name))
					return slot.browser;
			}
		}
		return null;
	}
}
