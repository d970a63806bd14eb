package COM.ibm.netdiver.gui;

import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Scrollbars of a ScrollingPanel: a bar is shown for content that does not fit, also when it
 * overflows by less than a bar, and the bars follow a changed content size.
 */
public class ScrollingPanelTest {
	static class Client extends Canvas implements ScrollClient {
		Dimension content = new Dimension();
		int lw, lh;
		/**
		 * Sets the logical size to the content, as for a page that has just been laid out.
		 */
		public Dimension layoutContents(Rectangle r) { lw = content.width; lh = content.height; return content; }
		public void setLogicalSize(int w, int h) { lw = w; lh = h; }
		public void handleScrollEvent(AdjustmentEvent e) {}
		public int width() { return getWidth(); }
		public int height() { return getHeight(); }
		public int logicalWidth() { return lw; }
		public int logicalHeight() { return lh; }
		public int logicalX(int x) { return x; }
		public int logicalY(int y) { return y; }
		public void setLogicalWidth(int w) { lw = w; }
		public void setLogicalHeight(int h) { lh = h; }
		public void resetHorizontalPosition() {}
		public void resetVerticalPosition() {}
	}

	Frame frame;
	ScrollingPanel panel;
	Client client = new Client();

	@Before
	public void show() throws Exception {
		frame = new Frame();
		// With no layout manager, the bounds set below are kept.
		frame.setLayout(null);
		panel = new ScrollingPanel();
		frame.add(panel);
		frame.setSize(400, 400);
		frame.setVisible(true);
		panel.setBounds(0, 0, 200, 200);
		layout();
	}

	@After
	public void close() {
		frame.dispose();
	}

	void layout() throws Exception {
		// doLayout runs on the event thread and has finished before any size is read.
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				panel.doLayout();
			}
		});
	}

	/** Lays out content of the given size; returns the size left to the client. */
	Dimension view(int w, int h) throws Exception {
		client.content = new Dimension(w, h);
		layout();
		// The client's size is the view left after the bars.
		return client.getSize();
	}

	static void waitMaximum(java.awt.Scrollbar sb, int max) throws InterruptedException {
		// The maximum may change after layout returns, so this polls up to 100 times 50 ms (5 s),
		// then asserts.
		for (int i = 0; i < 100 && sb.getMaximum() != max; i++)
			Thread.sleep(50);
		assertEquals(max, sb.getMaximum());
	}

	@Test
	public void layoutBeforeClientLeavesBarsWorking() throws Exception {
		// show() laid the panel out while it had no client
		panel.setClient(client);
		view(150, 500);
		waitMaximum(panel.vsb, 500);
	}

	@Test
	public void contentJustTallerThanViewGetsVerticalBar() throws Exception {
		panel.setClient(client);
		int bar = panel.vsb.getPreferredSize().width, hbar = panel.hsb.getPreferredSize().height;
		// 150 x 150 fits in 200 x 200, so no bar takes space.
		assertEquals(new Dimension(200, 200), view(150, 150));
		// 205 overflows 200 by less than a bar, yet the bar still takes its full width.
		assertEquals(new Dimension(200 - bar, 200), view(150, 205));
		// a horizontal bar takes height, so content between the reduced and the full height
		// needs a vertical bar too
		assertEquals(new Dimension(200 - bar, 200 - hbar), view(300, 195));
	}

	@Test
	public void barsFollowChangedContentSize() throws Exception {
		panel.setClient(client);
		view(150, 500);
		waitMaximum(panel.vsb, 500);
		// The logical height changes without a layout, so updateScrollbar alone must carry it to
		// the bar.
		client.lh = 800;
		panel.updateScrollbar();
		waitMaximum(panel.vsb, 800);
	}

	@Test
	public void windowWithoutPageValidates() throws Exception {
		WebBrowserWindow w = new WebBrowserWindow();
		frame.add(w);
		w.setBounds(0, 0, 200, 200);
		// The test passes when validating a window that never loaded a page throws nothing.
		w.validate();
	}
}
