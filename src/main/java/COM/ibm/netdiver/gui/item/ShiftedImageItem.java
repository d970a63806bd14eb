package COM.ibm.netdiver.gui.item;

import COM.ibm.netdiver.gui.ColoredTextStyle;
import COM.ibm.netdiver.gui.DrawingContext;
import COM.ibm.netdiver.gui.TextStyle;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

/**
 * A picture shifted inside its item by a horizontal and vertical space and framed by a border.
 * The border takes the colour of the text style (the link colour inside an anchor).
 */
public class ShiftedImageItem extends ImageItem {
	private TextStyle style;
	private int imageWidth;
	private int imageHeight;
	private int border;
	private int hspace;
	private int vspace;

	/**
	 * A width or height of 0 or less takes the image's own.
	 */
	public ShiftedImageItem(Image image, ImageObserver observer,
			TextStyle style, int nwidth, int nheight, int border) {
		super(image, observer);
		this.style = style;
		this.border = border;
		// Here width and height are still the image's own size, set by the ImageItem constructor.
		imageWidth = nwidth > 0 ? nwidth : width;
		imageHeight = nheight > 0 ? nheight : height;
		// Example: a 100x50 image with border 2 gives a 104x54 item.
		setSize(imageWidth + border * 2, imageHeight + border * 2);
	}

	/**
	 * Adds the spaces around the framed picture; the item grows by twice each space.
	 */
	public void setSpace(int hspace, int vspace) {
		this.hspace = hspace;
		this.vspace = vspace;
		// Example: 100x50, border 2, hspace 5 and vspace 3 give 100+7*2 by 50+5*2, which is
		// 114x60.
		setSize(imageWidth + (border + hspace) * 2, imageHeight + (border + vspace) * 2);
	}

	public int hspace() {
		return hspace;
	}

	public int vspace() {
		return vspace;
	}

	public int border() {
		return border;
	}

	public TextStyle style() {
		return style;
	}

	public void setStyle(TextStyle style) {
		this.style = style;
	}

	public void draw(DrawingContext c) {
		try {
			Graphics g = c.graphics();
			// The picture and its border begin after the left and top spaces; the size set in
			// setSpace covers the spaces on the far sides.
			int bx = c.physicalX(x) + hspace;
			int by = c.physicalY(y) + vspace;
			g.drawImage(image, bx + border, by + border, imageWidth, imageHeight, observer);
			if (border > 0) {
				if (style != null && style.colored() && style instanceof ColoredTextStyle) {
					g.setColor(((ColoredTextStyle)style).color());
				}
				else {
					g.setColor(c.getForeground());
				}
				for (int i = 0; i < border; i++) {
					// Each pass draws one ring, one pixel further in. drawRect covers width+1
					// pixels, hence the -1. With border 2, ring 0 is imageWidth+4 wide and ring 1
					// is imageWidth+2, just outside the picture.
					g.drawRect(bx + i, by + i,
						imageWidth + (border - i) * 2 - 1, imageHeight + (border - i) * 2 - 1);
				}
			}
		}
		catch (NullPointerException e) {}
	}
}
