package COM.ibm.netdiver.gml;

/**
 * A node of the parsed SGML tree, tag or text, that can place itself on a layout.
 */
public interface SGMLElement {
	/**
	 * Throws SGMLLayoutException when this node cannot be placed on the given layout.
	 */
	public void layout(SGMLLayout l) throws SGMLLayoutException;
}
