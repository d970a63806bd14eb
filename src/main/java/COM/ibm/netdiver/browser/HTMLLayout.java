package COM.ibm.netdiver.browser;

import COM.ibm.netdiver.gui.Align;
import COM.ibm.netdiver.gui.Arrangement;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutClient;
import COM.ibm.netdiver.gui.LayoutException;

import java.awt.Rectangle;

/**
 * Layout object for HTML page.
 *
 */
public class HTMLLayout extends Layout {

	String stupid_way = "(c) Copyright Sample Corp.  1997.  All rights reserved.";

	public HTMLLayout(LayoutClient items) {

		super(items);

		/*
		 *	Register additional arrangements specific to HTML. 
		 */
		setArrangement("Text", new TextArrangement());

		setArrangement("Vertical", new BreakLineArrangement(this));
	}

	/*
	 * Perform the layout.
	 */
	synchronized public void layout(Object element, Rectangle cliparea)
		throws LayoutException {

		super.layout(element, cliparea);
		/*
		 * Finish the last line and clear both alignments.
		 */
		crlf(Align.ALL);
	}

	/*
	 * Output the line feed.
	 */
	public void crlf(int type) throws LayoutException {
		Arrangement arr;

		switch (type) {
			// Loops until no left alignment remains, adding a line when none was active.
			case Align.LEFT : // process it as a new line
				// There is no space arrangement, we still process it as a new line
				if ((arr = getArrangement("AlignLeftOff")) == null) {
					newLine();
				}

				// end of spaces yet
				while ((arr = getArrangement("AlignLeftOff")) != null)
					crlf();

				break;
			case Align.RIGHT : // process it as a new line
				// There is no space arrangement, we still process it as a new line
				if ((arr = getArrangement("AlignRightOff")) == null)
					newLine();

				// end of spaces yet
				while ((arr = getArrangement("AlignRightOff")) != null)
					crlf();

				break;
			case Align.ALL :
				arr = getArrangement("AlignLeftOff");
				Arrangement arr2 = getArrangement("AlignRightOff");

				if (arr == null && arr2 == null)
					newLine();

				// Each crlf may end one float; the lookups are repeated until both sides are
				// clear.
				while ((arr != null) || (arr2 != null)) {
					crlf();
					arr = getArrangement("AlignLeftOff");
					arr2 = getArrangement("AlignRightOff");
				}
				break;
				// Any other type is a plain line break.
				default :
					crlf();
				break;
		}
	}
}
