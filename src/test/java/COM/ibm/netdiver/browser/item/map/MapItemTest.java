/*
 * Checks client-side image maps in two ways. Through the browser, it writes a 100 by 100 GIF and a
 * page whose map has a linkless rectangle and rect, circle and polygon links, clicks inside each
 * linked area, and clicks in two places that must load nothing. Directly, it builds Area objects
 * from coordinate strings and asks whether points lie inside. Clicks are AWT mouse events sent to
 * the page window at positions computed from the image item's layout.
 */
package COM.ibm.netdiver.browser.item.map;

import static org.junit.Assert.*;

import COM.ibm.netdiver.app.Session;
import COM.ibm.netdiver.browser.HTMLDocumentWindow;
import COM.ibm.netdiver.browser.item.ClickableImageItem;
import COM.ibm.netdiver.gui.Items;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Enumeration;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * A click on an image that uses a client-side map loads the link of the area under the
 * mouse; elsewhere on the image nothing happens.
 */
public class MapItemTest {
	private Session s;

	/**
	 * Polls for the first ClickableImageItem for up to 5 s (100 times at 50 ms), as the image may
	 * be placed after the page text.
	 */
	private ClickableImageItem image() throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			for (Enumeration e = Items.of(s.page()).elements(); e.hasMoreElements();) {
				Object o = e.nextElement();
				if (o instanceof ClickableImageItem)
					return (ClickableImageItem)o;
			}
			Thread.sleep(50);
		}
		fail("no image in " + s.text());
		return null;
	}

	/** Moves the mouse to the point of the picture and clicks there, as AWT delivers it. */
	private void click(int ix, int iy) throws InterruptedException {
		ClickableImageItem img = image();
		HTMLDocumentWindow p = s.page();
		// Offsets past hspace and border so that (ix, iy) are picture coordinates. With hspace=4
		// and border=2, picture point (10,10) lies 16 logical pixels right of the item's x, and 12
		// plus vspace below its y.
		int x = p.physicalX(img.x() + img.hspace() + img.border() + ix);
		int y = p.physicalY(img.y() + img.vspace() + img.border() + iy);
		// A move with no button comes first, then press, release and click, as for a real click.
		int[] ids = { MouseEvent.MOUSE_MOVED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED,
			MouseEvent.MOUSE_CLICKED };
		for (int i = 0; i < ids.length; i++)
			p.dispatchEvent(new MouseEvent(p, ids[i], System.currentTimeMillis(), 0, x, y, 1, false,
				i == 0 ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1));
	}

	@Test
	public void clickInAreaLoadsItsLink() throws Exception {
		File dir = Files.createTempDirectory("map").toFile();
		ImageIO.write(new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB), "gif", new File(dir, "pic.gif"));
		String map = Session.write(dir, "map.html", "<map name=m>"
			+ "<area shape=rect coords=\"78,0,99,40\" nohref>"
			+ "<area shape=rect coords=\"0,0,30,30\" href=rect.html>"
			+ "<area shape=circle coords=\"70,30,15\" href=circle.html>"
			+ "<area shape=poly coords=\"0,60,40,60,20,95\" href=poly.html></map>\n"
			+ "Map <img src=pic.gif usemap=\"#m\" hspace=4 border=2>");
		String[] pages = { "rect", "circle", "poly" };
		for (int i = 0; i < pages.length; i++)
			Session.write(dir, pages[i] + ".html", "Page " + pages[i]);
		s = new Session(null);
		try {
			// Points inside the rect (0..30 square), the circle (10 from centre 70,30, radius 15)
			// and the triangle. Each run reloads the map and clears the status, so waitStatus sees
			// only the new load.
			int[][] inside = { { 10, 10 }, { 60, 25 }, { 20, 70 } };
			for (int i = 0; i < inside.length; i++) {
				s.load(map);
				s.frame.setStatus("");
				click(inside[i][0], inside[i][1]);
				assertEquals("Complete: file:" + dir.getAbsolutePath() + "/" + pages[i] + ".html",
					s.waitStatus("Complete: "));
			}

			// outside of every area, and where an earlier area without a link covers the circle: nothing
			s.load(map);
			click(90, 90);
			// (80,30) is 10 from the circle's centre but also inside the nohref rectangle 78..99
			// by 0..40, which is listed first. (90,90) lies in no area.
			click(80, 30);
			// No load is awaited, so a fixed pause gives any load that was wrongly started time to
			// change the status.
			Thread.sleep(500);
			assertEquals("Complete: " + map, s.status());
			assertTrue(s.text(), s.text().startsWith("Map"));
		} finally {
			s.close();
		}
	}

	@Test
	public void areaShapesContainTheirPoints() {
		// The corners come in reverse order, yet they make the rectangle 10..30 by 20..40 with its
		// edges included.
		Area rect = new Area(Area.RECT, "30, 40 10 20", null, null);
		assertTrue(rect.contains(new Point(10, 20)) && rect.contains(new Point(30, 40)));
		assertFalse(rect.contains(new Point(31, 30)) || rect.contains(new Point(20, 19)));

		Area circle = new Area(Area.CIRCLE, "50,50,10", null, null);
		// (60,50) is exactly 10 away and counts as inside; (57,57) is about 9.9 away and inside,
		// while (58,58) is about 11.3 away and outside.
		assertTrue(circle.contains(new Point(60, 50)) && circle.contains(new Point(57, 57)));
		assertFalse(circle.contains(new Point(58, 58)));

		// a concave polygon: the notch between its arms is outside
		Area poly = new Area(Area.POLY, "0,0,30,0,30,30,20,30,20,10,10,10,10,30,0,30", null, null);
		// The outline is a U with arms x 0..10 and 20..30 running from y 10 down to 30, so (15,25)
		// in the notch is outside.
		assertTrue(poly.contains(new Point(5, 25)) && poly.contains(new Point(25, 25)));
		assertFalse(poly.contains(new Point(15, 25)) || poly.contains(new Point(40, 5)));

		// A default area needs no coordinates and contains every point.
		assertTrue(new Area(Area.DEFAULT, null, null, null).contains(new Point(999, 999)));
		// too few coordinates for the shape contain nothing
		assertFalse(new Area(Area.RECT, "1,2,3", null, null).contains(new Point(1, 2)));
		assertFalse(new Area(Area.CIRCLE, "5,5", null, null).contains(new Point(5, 5)));
	}
}
