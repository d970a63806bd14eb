package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.BrowserContext;
import COM.ibm.netdiver.browser.HTMLParser;
import COM.ibm.netdiver.browser.HTMLText;
import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.browser.item.form.AwtIsindex;
import COM.ibm.netdiver.browser.tag.lib.FormContext;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;
import COM.ibm.netdiver.gui.item.ComponentItem;

import java.awt.Dimension;
import java.awt.SystemColor;

/**
 *  Start Tag <isindex>: a line with the prompt and a search field; Enter in the field loads the
 *  page again with the typed words as its query.
 */
public final class isindexTag extends Tag {

	private static final String DEFAULT_PROMPT =
		"This is a searchable index. Enter search keywords: ";

	private String prompt;

	public int id() { return 38; }
	public boolean isClosure() { return false; }

	public void openContextFor(HTMLParser p) {
		prompt = getAttribute((byte) 44);
	}

	/**
	 * The field has a form of its own, which submits to the page itself.
	 */
	public void layoutOn(Layout l) throws LayoutException {
		BrowserContext bc = (BrowserContext)l.getContext(BrowserContext.ID);
		// The field gets a FormContext of its own rather than any enclosing form's.
		FormContext fc = new FormContext(l, this);
		l.newLine();
		// Without a prompt attribute the default prompt is shown, laid out as text before the
		// field.
		new HTMLText((prompt != null) ? prompt : DEFAULT_PROMPT).layout(l);
		AwtIsindex field = new AwtIsindex(fc);
		field.setBackground(SystemColor.text);
		field.setForeground(SystemColor.textText);
		Dimension dim = bc.browser().calcPreferredSize(field);
		fc.addFormElement(field);
		l.addItem(new ComponentItem(field, -1, -1, dim.width, dim.height));
		// The closing line break keeps following content off the search line.
		l.newLine();
	}

}
