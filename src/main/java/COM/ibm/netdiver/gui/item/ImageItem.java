package COM.ibm.netdiver.gui.item;

import COM.ibm.netdiver.gui.DrawingContext;

import java.awt.Image;
import java.awt.image.ImageObserver;

/**
 * A picture in the page, drawn scaled to the item size.
 * The size is the image's own size until setSize changes it.
 */
public class ImageItem extends GraphicItem {
	protected Image image;
	protected ImageObserver observer;

	public ImageItem(Image image, ImageObserver observer) {
		// Width and height are read only once. While an AWT image is still loading they are -1,
		// and then the item starts with that size.
		super(-1, -1, image.getWidth(observer), image.getHeight(observer));
		this.image = image;
		this.observer = observer;
	}

	public Image image() {
		return image;
	}

	public void draw(DrawingContext c) {
		try {
			c.graphics().drawImage(image, c.physicalX(x), c.physicalY(y), width, height, observer);
		}
		catch (NullPointerException e) {}
	}
}
