package COM.ibm.netdiver.gml;

import COM.ibm.netdiver.util.AssocList;
import COM.ibm.netdiver.util.CharBuffer;

/**
 * Makes the tree nodes for SGMLParser: tags by name, text runs and attribute lists.
 */
public interface SGMLElementFactory {
	/**
	 * Returns a new tag for the name as written in the document.
	 */
	public SGMLTag createTag(String name) throws NotSupportedTagException;
	/**
	 * Returns a text node holding the characters now in the buffer; the parser empties the
	 * buffer afterwards.
	 */
	public SGMLText createText(CharBuffer text);
	/**
	 * Returns an empty attribute list for a tag.
	 */
	public AssocList createTagAttributes();
}
