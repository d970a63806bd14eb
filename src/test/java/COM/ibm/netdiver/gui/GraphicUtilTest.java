package COM.ibm.netdiver.gui;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * A raised 3D rectangle is lit on its top and left edges, a pressed one (and so the engraved rule)
 * on its bottom and right.
 */
public class GraphicUtilTest {
	@Test
	public void raisedIsLightAbovePressedBelow() {
		BufferedImage img = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		GraphicUtil.draw3DRect(g, Color.gray, 2, 2, 10, 10);
		// Rows 2 and 12 are the top and bottom edges; gray has equal channels, so red alone
		// compares brightness.
		assertTrue(new Color(img.getRGB(6, 2)).getRed() > new Color(img.getRGB(6, 12)).getRed());
		GraphicUtil.draw3DRect(g, Color.gray, 2, 2, 10, 10, true);
		// On a pressed rectangle, the left edge at x 2 is darker than the right edge at x 12.
		assertTrue(new Color(img.getRGB(2, 6)).getRed() < new Color(img.getRGB(12, 6)).getRed());
	}
}
