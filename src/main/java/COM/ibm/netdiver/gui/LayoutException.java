package COM.ibm.netdiver.gui;

import COM.ibm.netdiver.gml.SGMLLayoutException;

import java.awt.Dimension;

/**
 * The exception indicating that layout process is out of layout area.
 * 
 */
public class LayoutException extends SGMLLayoutException {
    /** This field is just putting version information into the object file. */ 
    String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
    /**
	 * Creates a LayoutException with no detail message.
	 */
	public LayoutException() {
		// No detail message is passed, so getMessage returns null for this form.
		super();
	}
	/**
	 * Creates a LayoutException that indicates the given range is out of the layout area.
	 * @param a_range        the dimension that indicates tried range
	 */
	public LayoutException(Dimension a_range) {
		// The message embeds the Dimension's own toString, so it shows both the tried width and
		// height.
		super("Layout out of range: " + a_range);
	}
	/**
	 * Creates a LayoutException with the specified detail message.
	 * @param a_message        the detail message
	 */
	public LayoutException(String a_message) {
		super(a_message);
	}
}
