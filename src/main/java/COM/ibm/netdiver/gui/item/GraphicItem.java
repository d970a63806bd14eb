package COM.ibm.netdiver.gui.item;

/**
 * An item painted directly with Graphics on the drawing context.
 */
public abstract class GraphicItem extends RectItem {

	/**
	 * Made with x -1, so the item is relative and placed by locate().
	 */
	public GraphicItem() {
		super();
	}

	public GraphicItem(int x, int y, int width, int height) {
		super(x, y, width, height);
	}
}
