package COM.ibm.netdiver.gui.item;

import COM.ibm.netdiver.gui.DrawingContext;

/**
 * An empty marker put in the page while something the page waits for is still loading;
 * applets are not started while the page holds one.
 */
public class OnLoadItem extends RectItem {

	/**
	 * Relative and of zero size, so the marker takes no room in the line.
	 */
	public OnLoadItem() {
		super();
	}

	public void draw(DrawingContext c) {
	}
}
