package COM.ibm.netdiver.browser.tag;

import static org.junit.Assert.*;

import COM.ibm.netdiver.app.Session;
import COM.ibm.netdiver.browser.HTMLDocumentWindow;
import COM.ibm.netdiver.gui.DoubleBufferingPanel;
import COM.ibm.netdiver.gui.ImagePane;
import COM.ibm.netdiver.gui.ItemList;
import COM.ibm.netdiver.gui.Items;
import COM.ibm.netdiver.gui.item.ImageItem;
import COM.ibm.netdiver.gui.item.ShiftedImageItem;
import COM.ibm.netdiver.gui.item.TextItem;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;

/**
 * GIF and JPEG pictures placed in a page by img, the body background tiled, and an image
 * URL shown on its own.
 */
public class ImgTagTest {
	private Session s;

	@After
	public void close() {
		if (s != null) s.close();
	}

	/** Writes a w x h picture of one colour in the given ImageIO format. */
	static File picture(File dir, String name, String format, int w, int h, Color c) throws Exception {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < w; x++)
			for (int y = 0; y < h; y++)
				img.setRGB(x, y, c.getRGB());
		File f = new File(dir, name);
		assertTrue(ImageIO.write(img, format, f));
		return f;
	}

	/** The decoded colour of the picture's middle pixel. */
	static Color middle(Image image) throws Exception {
		return pixel(image, image.getWidth(null) / 2, image.getHeight(null) / 2);
	}

	/**
	 * Grabs one pixel, waiting up to 5 s for the image to decode. The pixel comes back in the
	 * default RGB model.
	 */
	static Color pixel(Image image, int x, int y) throws Exception {
		int[] px = new int[1];
		PixelGrabber g = new PixelGrabber(image, x, y, 1, 1, px, 0, 1);
		assertTrue(g.grabPixels(5000));
		return new Color(px[0]);
	}

	/**
	 * Each channel may differ by up to 39, since JPEG decoding does not return exact colours.
	 */
	static void assertColor(Color expected, Color actual) {
		assertTrue("expected " + expected + " got " + actual,
			Math.abs(expected.getRed() - actual.getRed()) < 40
			&& Math.abs(expected.getGreen() - actual.getGreen()) < 40
			&& Math.abs(expected.getBlue() - actual.getBlue()) < 40);
	}

	/**
	 * n words "word0 word1 ...", each followed by a blank. This makes text long enough to run
	 * several lines beside a float.
	 */
	static String words(int n) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < n; i++)
			sb.append("word").append(i).append(' ');
		return sb.toString();
	}

	private Vector items(Class type) {
		Vector v = new Vector();
		for (Enumeration e = Items.of(s.page()).elements(); e.hasMoreElements();) {
			Object o = e.nextElement();
			if (type.isInstance(o)) v.addElement(o);
		}
		return v;
	}

	private TextItem text(String word) {
		Vector v = items(TextItem.class);
		for (int i = 0; i < v.size(); i++)
			if (((TextItem)v.elementAt(i)).text().trim().startsWith(word))
				return (TextItem)v.elementAt(i);
		fail("no " + word + " in " + s.text());
		return null;
	}

	/**
	 * Starts loading the page made of html in a fresh session, with the pictures beside it. The
	 * tests wait for the items they need: after a failed picture the status line may keep its
	 * failure instead of "Complete: ".
	 */
	private File load(String html) throws Exception {
		File dir = Files.createTempDirectory("img").toFile();
		picture(dir, "red.gif", "gif", 20, 10, Color.red);
		picture(dir, "blue.jpg", "jpg", 16, 16, Color.blue);
		picture(dir, "bg.gif", "gif", 8, 8, Color.green);
		String url = Session.write(dir, "p.html", html);
		s = new Session(null);
		s.diver.loadDocument(url);
		return dir;
	}

	@Test
	public void placesPicturesInPage() throws Exception {
		File dir = load("<img src=red.gif> <img src=blue.jpg width=32 height=40>\n"
			+ "<p><img src=red.gif align=left height=60 hspace=5 vspace=7>Beside the float " + words(40)
			+ "<p><img src=missing.gif alt=\"No picture\"> after");
		// Waits up to 100 x 50 ms for three image items and the last word. The missing picture
		// gives alt text, not a fourth image item.
		for (int i = 0; i < 100 && (items(ImageItem.class).size() < 3 || !s.text().contains("after")); i++)
			Thread.sleep(50);
		Vector images = items(ImageItem.class);
		assertEquals(3, images.size());

		// own size; given size; the float framed by its spaces at the left margin, text beside it
		ImageItem red = (ImageItem)images.elementAt(0);
		assertEquals(20, red.width());
		assertEquals(10, red.height());
		assertColor(Color.red, middle(red.image()));
		ShiftedImageItem blue = (ShiftedImageItem)images.elementAt(1);
		// the blank between the pictures is kept
		assertTrue(blue.x() > red.x() + red.width());
		assertEquals(32, blue.width());
		assertEquals(40, blue.height());
		assertColor(Color.blue, middle(blue.image()));
		ShiftedImageItem left = (ShiftedImageItem)images.elementAt(2);
		assertEquals(5, left.hspace());
		assertEquals(7, left.vspace());
		// With height=60 alone, the 20x10 picture keeps its proportions: 20 * 60 / 10 = 120 wide.
		// hspace 5 on each side makes 130.
		assertEquals(120 + 2 * 5, left.width());
		// 60 high plus vspace 7 above and below makes 74.
		assertEquals(60 + 2 * 7, left.height());
		assertEquals(s.page().leftMargin(), left.x());
		// the lines beside the float start at its right edge
		TextItem beside = text("Beside");
		// start is the leftmost x and last the lowest y of the text items whose top lies within
		// the float's band.
		int start = Integer.MAX_VALUE, last = 0;
		Vector texts = items(TextItem.class);
		for (int i = 0; i < texts.size(); i++) {
			TextItem t = (TextItem)texts.elementAt(i);
			if (t.y() >= left.y() && t.y() < left.y() + left.height()) {
				start = Math.min(start, t.x());
				last = Math.max(last, t.y());
			}
		}
		assertEquals(left.x() + left.width(), start);
		// More than one line lies beside the float.
		assertTrue(last > beside.y());

		// the alt text stands in for the missing picture
		assertTrue(text("No picture").x() < text("after").x());

		// a picture URL on its own is shown in an image pane, drawn over the one before; a
		// picture that can't be decoded is a failed load, and the next one is shown
		String bad = Session.write(dir, "bad.gif", "not a picture");
		s.frame.setStatus("");
		s.diver.loadDocument(bad);
		assertEquals("-Failed to load: " + bad, s.waitStatus("-Failed"));
		String[] names = { "red.gif", "blue.jpg", "red.gif" };
		Color[] colors = { Color.red, Color.blue, Color.red };
		for (int i = 0; i < names.length; i++) {
			String pic = "file:" + new File(dir, names[i]).getAbsolutePath();
			assertEquals("Complete: " + pic, s.load(pic));
			ImagePane pane = (ImagePane)s.diver.client();
			Field image = ImagePane.class.getDeclaredField("image");
			image.setAccessible(true);
			assertColor(colors[i], middle((Image)image.get(pane)));
			Field buffer = DoubleBufferingPanel.class.getDeclaredField("graphicBuffer");
			buffer.setAccessible(true);
			assertColor(colors[i], pixel((Image)buffer.get(pane), 5, 5));
			// nothing of the taller blue picture stays below the red one
			assertColor(i == 1 ? Color.blue : Color.lightGray, pixel((Image)buffer.get(pane), 5, 12));
		}
	}

	@Test
	public void tilesBodyBackground() throws Exception {
		load("<body background=bg.gif>short page");
		// Null until the body's background has been laid out, which the loop below allows for.
		Field f = HTMLDocumentWindow.class.getDeclaredField("backgrounds");
		f.setAccessible(true);
		int tiles = 0, right = 0, bottom = 0;
		// the tiles are laid out again once the picture's size is known
		for (int i = 0; i < 100 && (tiles == 0 || right < s.page().getSize().width || bottom < s.page().getSize().height); i++) {
			Thread.sleep(50);
			tiles = right = bottom = 0;
			if (f.get(s.page()) == null) continue;
			for (Enumeration e = ((ItemList)f.get(s.page())).elements(); e.hasMoreElements(); tiles++) {
				ImageItem tile = (ImageItem)e.nextElement();
				// The tiles sit on an 8 pixel grid, the size of bg.gif.
				assertTrue(tile.x() % 8 == 0 && tile.y() % 8 == 0);
				right = Math.max(right, tile.x() + tile.width());
				bottom = Math.max(bottom, tile.y() + tile.height());
				if (tiles == 0) assertColor(Color.green, middle(tile.image()));
			}
		}
		// Whole rows by whole columns. For example, right 416 and bottom 304 give 52 x 38 = 1976
		// tiles.
		assertEquals((right / 8) * (bottom / 8), tiles);
		// the tiles cover the whole pane shown
		assertTrue(right + "x" + bottom + " for " + s.page().getSize(),
			right >= s.page().getSize().width && bottom >= s.page().getSize().height);
	}
}
