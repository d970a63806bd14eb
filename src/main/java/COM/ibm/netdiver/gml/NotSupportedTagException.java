package COM.ibm.netdiver.gml;

/**
 * Thrown when no tag class exists for a tag name; the message is the tag name.
 */
public class NotSupportedTagException extends Exception {
	public NotSupportedTagException(String tagName) {
		// The tag name is the whole message, so getMessage() returns exactly that name.
		super(tagName);
	}
}
