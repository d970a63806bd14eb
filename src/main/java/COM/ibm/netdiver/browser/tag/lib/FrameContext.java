package COM.ibm.netdiver.browser.tag.lib;

import COM.ibm.netdiver.gui.LayoutContext;

import java.awt.Rectangle;
import java.util.Vector;

/**
 * Layout context pushed by a frameset: holds the rectangles of its cells, which the frames and
 * nested framesets inside it take one by one in document order.
 */
public class FrameContext extends LayoutContext {

	public static final FrameContext ID = new FrameContext();

	private Vector frames = new Vector();

	public FrameContext() {
	}

	/**
	 * Adds the next cell of the frameset.
	 */
	public void setChildFrame(Rectangle frame) {
		frames.addElement(frame);
	}

	/**
	 * Takes the next cell not yet used, or null when all cells are used.
	 */
	public Rectangle childFrame() {
		// Cells come out in the order they were added: with A and B added, calls give A, B, then
		// null.
		if (frames.isEmpty())
			return null;
		Rectangle frame = (Rectangle)frames.firstElement();
		frames.removeElementAt(0);
		return frame;
	}
}
