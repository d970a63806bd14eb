package COM.ibm.netdiver.gui;

/**
 * An interface to give text drawing context for objects.
 * This interface can be used to display text in wysiwyg manner.
 * Text drawed objects come to need text style info to get positioning info.
 * This interface back attributes info to them.
 * 
 */
public interface TextDrawingContext {
    /** This field is just putting version information into the object file. */
    String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
    /**
      * returns a TextStyleContext object for text drawing.
      * The implementation of this method may follow the inheritance rule.
      * @return	a TextStyleContext for text drawing.
      */
	public TextStyleContext textStyleContext();
}
