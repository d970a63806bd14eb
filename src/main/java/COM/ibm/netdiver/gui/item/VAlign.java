package COM.ibm.netdiver.gui.item;

/**
 * An item that tells how it is placed vertically in its line, as a gui.Align value
 * (TOP, MIDDLE, BOTTOM, BASELINE...).
 */
public interface VAlign {
	int vAlign();
}
