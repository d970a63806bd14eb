/*
 * Checks that background threads end once their owner is done with them, by counting live threads
 * whose stack passes through a given class's run method before and after an action. running takes
 * a snapshot of every thread's stack, and settled polls that count for up to about three seconds,
 * because threads end some time after the call that released them returns. Each test builds its
 * own frame or Session and closes it in finally so that its threads do not change the counts of
 * later tests.
 */
package COM.ibm.netdiver.gui;

import static org.junit.Assert.*;

import COM.ibm.netdiver.app.Session;
import COM.ibm.netdiver.mm.image.ImageData;

import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.io.File;
import java.nio.file.Files;
import java.util.Iterator;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * The worker threads of the meter, the picture pane and the drawing panels end when their owner
 * is done with them.
 */
public class WorkerThreadTest {
	/** The live threads whose stack passes through the method of the class. */
	static int running(String className, String method) {
		int n = 0;
		// Thread.getAllStackTraces is a snapshot, so a thread that ends while this loop runs is
		// still counted.
		for (Iterator i = Thread.getAllStackTraces().values().iterator(); i.hasNext();) {
			StackTraceElement[] stack = (StackTraceElement[])i.next();
			for (int j = 0; j < stack.length; j++)
				if (stack[j].getClassName().equals(className) && stack[j].getMethodName().equals(method)) {
					n++;
					// A thread with the method on its stack more than once is counted only once.
					break;
				}
		}
		return n;
	}

	/**
	 * Polls at most 60 times, 50 ms apart; it returns the last count even when that count never
	 * reached the expected one, so the caller's assertEquals reports the actual number.
	 */
	static int settled(String className, String method, int expected) throws InterruptedException {
		for (int i = 0; i < 60 && running(className, method) != expected; i++)
			Thread.sleep(50);
		return running(className, method);
	}

	@Test
	public void stoppedMeterEndsWhenInterrupted() throws Exception {
		BarLevelMeter meter = new BarLevelMeter();
		Thread t = new Thread(meter);
		t.start();
		Thread.sleep(600);	// past its first step, it waits for start()
		t.interrupt();
		t.join(2000);
		assertFalse(t.isAlive());
	}

	@Test
	public void secondAnimationReplacesTheFirst() throws Exception {
		ImageData data = new ImageData();
		data.setSize(2, 2);
		data.addImage(new MemoryImageSource(2, 2, new int[4], 0, 2));
		data.addImage(new MemoryImageSource(2, 2, new int[] { -1, -1, -1, -1 }, 0, 2));
		data.setStatus(ImageData.ST_COMPLETED);
		Frame f = new Frame();
		ImagePane pane = new ImagePane();
		f.add(pane);
		f.setSize(200, 200);
		f.setVisible(true);
		String name = ImagePane.class.getName();
		// Threads of panes already running cancel out in this baseline, so the assertion below
		// asks that two setContent calls leave exactly one more.
		int before = running(name, "run");
		try {
			pane.setContent(data);
			pane.setContent(data);
			Thread.sleep(500);
			assertEquals(before + 1, running(name, "run"));
		} finally {
			pane.settle();
			f.dispose();
		}
	}

	@Test
	public void replacedPageEndsItsDrawingThreads() throws Exception {
		File dir = Files.createTempDirectory("threads").toFile();
		String page = Session.write(dir, "p.html", "<title>P</title>text");
		ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_BYTE_INDEXED), "gif", new File(dir, "q.gif"));
		String picture = "file:" + new File(dir, "q.gif").getAbsolutePath();
		// The nested class is named in binary form with '$', which is the form
		// StackTraceElement.getClassName gives.
		String clerk = DoubleBufferingPanel.class.getName() + "$RedrawClerk";
		Session s = new Session(null);
		try {
			s.load(page);
			// The baseline is taken with the page shown, so after the picture and the page again
			// the count has to come back to it.
			int before = running(clerk, "run");
			s.load(picture);
			assertTrue(s.diver.client() instanceof ImagePane);
			s.load(page);
			assertEquals(before, settled(clerk, "run", before));
		} finally {
			s.close();
		}
	}

	@Test
	public void droppedFramesEndTheirThreads() throws Exception {
		File dir = Files.createTempDirectory("threads").toFile();
		String page = Session.write(dir, "p.html", "<title>P</title>text");
		String frames = Session.write(dir, "fs.html", "<frameset cols=\"50%,50%\">"
			+ "<frame src=p.html><frame src=p.html></frameset>");
		// Both names are taken as they stand in the binary '$' form.
		String refresh = WebBrowserWindow.class.getName() + "$RefreshClark";
		String scroll = ScrollingPanel.class.getName() + "$ScrollbarClerk";
		Session s = new Session(null);
		try {
			s.load(page);
			int refreshing = running(refresh, "run"), scrolling = running(scroll, "run");
			s.load(frames);
			// A two-column frameset has two frames, and the test expects one more refresh thread
			// for each.
			assertEquals(refreshing + 2, running(refresh, "run"));
			s.load(page);
			assertEquals(refreshing, settled(refresh, "run", refreshing));
			assertEquals(scrolling, settled(scroll, "run", scrolling));
		} finally {
			s.close();
		}
	}
}
