package COM.ibm.netdiver.browser.tag.lib;

import COM.ibm.netdiver.browser.BrowserContext;
import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.browser.item.form.FormCommand;
import COM.ibm.netdiver.browser.item.form.FormElement;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutContext;
import COM.ibm.netdiver.gui.WebBrowserWindow;
import COM.ibm.netdiver.net.MalformedURIException;
import COM.ibm.netdiver.net.URI;

import java.awt.CheckboxGroup;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Layout context of one form: collects the form's elements while the page is laid out, and as
 * their shared command resets them to their initial values or submits their name=value pairs to
 * the form's action.
 */
public class FormContext extends LayoutContext implements FormCommand {

	public static final FormContext ID = new FormContext();

	private WebBrowserWindow browser;
	private String action;
	private String target;

	private Vector elements = new Vector();
	// radio button name -> CheckboxGroup
	private Hashtable groups = new Hashtable();

	/**
	 * True while a table measures its cells; the elements made then are not the form's.
	 */
	private boolean preLayout = false;

	public FormContext() {
		// empty context for ID
	}

	/**
	 * Reads action and target from the tag; a tag without action (a form without one, or isindex)
	 * submits to the page itself.
	 */
	public FormContext(Layout l, Tag tag) {
		browser = ((BrowserContext)l.getContext(BrowserContext.ID)).browser();
		// Attribute codes 1 and 55 are action and target in the HTML table; either may be null.
		action = tag.getAttribute((byte) 1);
		target = tag.getAttribute((byte) 55);
	}

	public void setPreLayout(boolean preLayout) {
		this.preLayout = preLayout;
	}

	public void addFormElement(FormElement element) {
		// Elements made during the measuring pass are dropped, so reset and submit see only the
		// real layout's elements.
		if (!preLayout)
			elements.addElement(element);
	}

	/**
	 * The group that joins the radio buttons of the given name.
	 */
	public CheckboxGroup checkboxGroup(String name) {
		// Groups are kept whatever preLayout is, so radio buttons of one name made in both passes
		// share a group.
		CheckboxGroup group = (CheckboxGroup)groups.get(name);
		if (group == null) {
			group = new CheckboxGroup();
			groups.put(name, group);
		}
		return group;
	}

	/**
	 * Gives every element its initial value.
	 */
	public void reset() {
		for (Enumeration e = elements.elements(); e.hasMoreElements(); )
			((FormElement)e.nextElement()).reset();
	}

	/**
	 * Loads the action with the encoded pairs of all elements as its query, in the target window
	 * when one is named. The method attribute is not read: the loaders only make GET requests, so
	 * a post form sends its pairs this way too.
	 */
	public void submit() {
		StringBuffer buf = new StringBuffer();
		for (Enumeration e = elements.elements(); e.hasMoreElements(); )
			buf.append(((FormElement)e.nextElement()).generateOutput());
		String query = buf.toString();
		// Only one trailing '&' is removed; with no elements the query is empty and the load ends
		// in a bare "?".
		if (query.endsWith("&"))
			query = query.substring(0, query.length() - 1);

		String url;
		try {
			URI base = browser.getDocumentBase();
			// A missing or empty action resolves to the page's own address.
			URI uri = (action == null || action.length() == 0)
				? base : URI.getComposed(base, new URI(action));
			url = uri.toExternalFormWithoutFragment();
		} catch (MalformedURIException e) {
			// A malformed action shows on the status line and nothing is loaded.
			browser.setStatus("-" + e + ": " + action);
			return;
		}
		int q = url.indexOf('?');
		// A query already in the action is dropped and replaced, e.g. "find?x=1" becomes "find?"
		// plus the pairs.
		if (q >= 0)
			url = url.substring(0, q);

		WebBrowserWindow to = browser.holder().getBrowserByName(target, browser);
		// An unknown or absent target loads into this window.
		if (to == null)
			to = browser;
		to.load(url + "?" + query);
	}
}
