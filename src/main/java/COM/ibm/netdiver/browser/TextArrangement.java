package COM.ibm.netdiver.browser;

import COM.ibm.netdiver.gui.Arrangement;
import COM.ibm.netdiver.gui.TextStyle;
import COM.ibm.netdiver.gui.item.RectItem;
import COM.ibm.netdiver.gui.item.TextItem;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Arrange the baseline of the outer element which
 * is inserted in text flow line.
 * ID of this arrangement is always "Text".
 */
public class TextArrangement extends Arrangement {
	String stupid_way = "(c) Copyright IBM Corp.  1997.  All rights reserved.";
	public static final String ID = "Text";

	public String id() { return ID; }

	/**
	 * The maximum height
	 */
	private int maxHeight;

	/**
	 * A vector of items.
	 */
	private Vector texts = new Vector();

	/**
	 * Arrange the vector items.
	 * Normal and subscript items are moved down by the difference to the
	 * maximum height; superscript items use the last normal item instead.
	 */
	private void arrange(){
          // Normal and subscript items move down by maxHeight minus their own height, so their
          // bottoms line up: heights 20 and 12 move the shorter one down 8. A superscript uses the
          // last normal item's height instead and is not moved if none precedes it.
          RectItem base = null;
          Enumeration enumeration = texts.elements();
          while(enumeration.hasMoreElements()){
            TextItem item = (TextItem)enumeration.nextElement();
            switch (item.style().script()) {
            case TextStyle.NORMAL:
              base = item;
              item.addY(maxHeight - item.height());
              continue;
            case TextStyle.SUPERSCRIPT:
              if (base != null) {
                item.addY(maxHeight - base.height());
              }
              continue;

            case TextStyle.SUBSCRIPT:
              item.addY(maxHeight - item.height());
            }
          }
	}

	/**
	 * Arranges the items, resets and returns the previous maximum height.
	 */
	public int action(int width){
		// The height is read before reset clears it. reset also drops the items, so each group is
		// arranged only once.
		int previousHeight = maxHeight;
		arrange();

		reset();
		return previousHeight;
	}

	/**
	 * Reset vector and maxHeight
	 */
	public void reset(){
		maxHeight = 0;
		texts.removeAllElements();
	}

	/**
	 * Register the argument to vector and change the maxHeight
	 */
	public void introduce(Object child){
		if(child instanceof TextItem){
			texts.addElement(child);
			// Only TextItems are kept, and maxHeight is the tallest of them since the last reset.
			maxHeight = Math.max(((TextItem)child).height(), maxHeight);
		}
	}

	/**
	 * Introduces the registered items to the given arrangement.
	 */
	public void export(Arrangement target) {
		// Only the TextItems kept since the last reset are passed on.
		Enumeration enumeration = texts.elements();
		while(enumeration.hasMoreElements()){
			Object child = enumeration.nextElement();
			target.introduce(child);
		}
	}

}
