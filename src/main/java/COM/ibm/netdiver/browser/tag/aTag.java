package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.BrowserContext;
import COM.ibm.netdiver.browser.HTMLDocumentWindow;
import COM.ibm.netdiver.browser.HTMLParser;
import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.browser.item.AnchorItem;
import COM.ibm.netdiver.browser.item.FragmentItem;
import COM.ibm.netdiver.browser.tag.lib.AnchorContext;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;

import java.util.Enumeration;

/**
 * An anchor. With href, the items of its content become one link (AnchorItem) that shows its
 * target in the status line and loads it when clicked; with name, its content marks a fragment
 * (FragmentItem) that #name links scroll to.
 */
public final class aTag extends Tag {

	private String href;
	private String name;
	private String target;
	private String title;

	private HTMLDocumentWindow html;	// window of the current layout

	public int id() { return 1; }

	public void openContextFor(HTMLParser p) {
		href = getAttribute((byte) 27);
		name = getAttribute((byte) 38);
		target = getAttribute((byte) 55);
		title = getAttribute((byte) 57);
	}

	/**
	 * A link tells the images inside it that they are linked.
	 */
	public void closeContextFor(HTMLParser p) {
		// Only links mark images; an anchor with only a name leaves them alone.
		if (href != null)
			markLinkedImages(getClosureElements());
	}

	private static void markLinkedImages(Enumeration elements) {
		while (elements.hasMoreElements()) {
			Object element = elements.nextElement();
			// Tags other than images are searched for nested images at any depth.
			if (element instanceof imgTag)
				((imgTag)element).setLinked();
			else if (element instanceof Tag)
				markLinkedImages(((Tag)element).getClosureElements());
		}
	}

	/**
	 * The anchor and fragment items are added to the layout before they are made the collectors of
	 * the window's item list, so neither collects itself or the other.
	 */
	public void layoutOn(Layout l) throws LayoutException {
		BrowserContext bc = (BrowserContext)l.getContext(BrowserContext.ID);
		AnchorContext ac = (AnchorContext)l.getContext(AnchorContext.ID);
		// The window is kept for layoutClose, which runs after the content and must clear the same
		// window's collectors.
		html = bc.html();
		FragmentItem fragmentItem = null;
		AnchorItem anchorItem = null;
		if (name != null) {
			fragmentItem = new FragmentItem(ac, name);
			l.addItem(fragmentItem);
		}
		if (href != null) {
			anchorItem = new AnchorItem(html.browser(), ac, href, title, target);
			l.addItem(anchorItem);
		}
		if (fragmentItem != null)
			html.setFragmentItem(fragmentItem);
		if (anchorItem != null)
			html.setAnchorItem(anchorItem);
	}

	public void layoutClose(Layout l) throws LayoutException {
		// Clearing the collectors keeps the items after the anchor out of the link and the
		// fragment.
		if (href != null)
			html.setAnchorItem(null);
		if (name != null)
			html.setFragmentItem(null);
	}

}
