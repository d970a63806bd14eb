package COM.ibm.netdiver.browser.item.map;

import java.awt.Point;
import java.awt.Polygon;
import java.util.StringTokenizer;

/**
 * One area of a client-side image map: a rectangle, circle, polygon or the whole image, in image
 * coordinates, with the link it leads to. An area with a null href (nohref) takes the clicks
 * inside it without leading anywhere.
 */
public class Area {

	public static final int RECT = 0;
	public static final int CIRCLE = 1;
	public static final int POLY = 2;
	public static final int DEFAULT = 3;

	private int shape;
	private int[] coords;
	private Polygon polygon;
	private String href;
	private String target;

	/**
	 * The shape is RECT, CIRCLE, POLY or DEFAULT. The coordinates are numbers separated by commas
	 * or spaces.
	 */
	public Area(int shape, String coords, String href, String target) {
		this.shape = shape;
		this.href = href;
		this.target = target;
		this.coords = parseCoords(coords);
		if (shape == POLY) {
			polygon = new Polygon();
			// Each pair of numbers makes one vertex, and an odd last number is dropped.
			for (int i = 0; i + 1 < this.coords.length; i += 2)
				polygon.addPoint(this.coords[i], this.coords[i + 1]);
		}
	}

	private static int[] parseCoords(String s) {
		if (s == null)
			return new int[0];
		// Commas and white space both separate numbers, so "1,2 3" gives three values.
		StringTokenizer st = new StringTokenizer(s, ", \t\r\n");
		int[] values = new int[st.countTokens()];
		int n = 0;
		while (st.hasMoreTokens()) {
			// A token that is not a number is skipped.
			try {
				values[n] = Integer.parseInt(st.nextToken().trim());
				n++;
			} catch (NumberFormatException e) {
			}
		}
		// The array is cut to the numbers that parsed: "10,x,20" gives {10, 20}.
		int[] result = new int[n];
		System.arraycopy(values, 0, result, 0, n);
		return result;
	}

	public String href() {
		return href;
	}

	public String target() {
		return target;
	}

	/**
	 * Tells whether the point, in image coordinates, lies in this area. An area without enough
	 * coordinates for its shape contains nothing.
	 */
	public boolean contains(Point p) {
		switch (shape) {
		case DEFAULT:
			return true;
		case CIRCLE:
			if (coords.length < 3)
				return false;
			int dx = p.x - coords[0];
			int dy = p.y - coords[1];
			// Points on the edge count as inside. Comparing squares avoids a square root.
			return dx * dx + dy * dy <= coords[2] * coords[2];
		case POLY:
			return polygon.contains(p.x, p.y);
		// Any other shape value is read as RECT.
		default:
			if (coords.length < 4)
				return false;
			// The corners may come in either order and the edges are inclusive, so (10,10,0,0)
			// holds (0,0).
			return p.x >= Math.min(coords[0], coords[2]) && p.x <= Math.max(coords[0], coords[2])
				&& p.y >= Math.min(coords[1], coords[3]) && p.y <= Math.max(coords[1], coords[3]);
		}
	}
}
