package COM.ibm.netdiver.gui.item;

import COM.ibm.netdiver.gui.DrawingContext;
import COM.ibm.netdiver.gui.Item;

import java.awt.Rectangle;

/**
 * An item of the page that occupies a rectangle in logical coordinates.
 * An item made with a negative x is relative: the layout places it with locate().
 * An item made with x >= 0 is absolute (a frame) and keeps its place.
 */
public abstract class RectItem extends Rectangle implements Item {
	private boolean absolute;

	public RectItem() {
		this(-1, -1, 0, 0);
	}

	public RectItem(int x, int y, int width, int height) {
		super(x, y, width, height);
		// Decided once, when the item is made; setX and later moves never change it.
		absolute = (x >= 0);
	}

	public int x() {
		return x;
	}

	public int y() {
		return y;
	}

	public int width() {
		return width;
	}

	public int height() {
		return height;
	}

	/**
	 * Moves a relative item; the arrangements of a line cannot move an absolute one.
	 */
	public void addX(int dx) {
		if (!absolute) {
			x += dx;
		}
	}

	public void setX(int x) {
		// Unlike addX, addY and locate, this moves an absolute item too.
		this.x = x;
	}

	public void addY(int dy) {
		if (!absolute) {
			y += dy;
		}
	}

	/**
	 * Places a relative item; an absolute item stays where it was made.
	 */
	public void locate(int x, int y) {
		if (!absolute) {
			this.x = x;
			this.y = y;
		}
	}

	public abstract void draw(DrawingContext context);

	/**
	 * Items are compared by identity, since they move while they are kept in lists.
	 */
	public boolean equals(Object o) {
		return this == o;
	}

	public int hashCode() {
		// Matches the identity equals, so an item keeps the same hash even after its x, y or size
		// change.
		return System.identityHashCode(this);
	}
}
