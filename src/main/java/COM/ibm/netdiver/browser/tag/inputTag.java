package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.BrowserContext;
import COM.ibm.netdiver.browser.HTMLDocumentWindow;
import COM.ibm.netdiver.browser.HTMLParser;
import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.browser.item.VImageItem;
import COM.ibm.netdiver.browser.item.form.AwtReset;
import COM.ibm.netdiver.browser.item.form.AwtSubmit;
import COM.ibm.netdiver.browser.item.form.FormAttribute;
import COM.ibm.netdiver.browser.item.form.FormElementItem;
import COM.ibm.netdiver.browser.item.form.TypeCheckbox;
import COM.ibm.netdiver.browser.item.form.TypeHidden;
import COM.ibm.netdiver.browser.item.form.TypeImage;
import COM.ibm.netdiver.browser.item.form.TypeReset;
import COM.ibm.netdiver.browser.item.form.TypeSubmit;
import COM.ibm.netdiver.browser.item.form.TypeText;
import COM.ibm.netdiver.browser.tag.lib.FormContext;
import COM.ibm.netdiver.browser.tag.lib.ImageContext;
import COM.ibm.netdiver.browser.tag.lib.ImageHolder;
import COM.ibm.netdiver.gui.Align;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;
import COM.ibm.netdiver.gui.item.ImageItem;
import COM.ibm.netdiver.gui.item.OnLoadItem;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 *  Start Tag <input>: one field of a form, of type text, password, checkbox, radio, submit,
 *  reset, image or hidden.
 */
public final class inputTag 
extends		Tag
implements 	FormAttribute {

	/**
	 * Cuts the text of a field back to its maxlength.
	 */
	static final class MaxLength implements TextListener {
		private TextField field;
		private int maxlength;

		MaxLength(TextField field, int maxlength) {
			this.field = field;
			this.maxlength = maxlength;
		}

		/**
		 * Runs after each change: longer text is cut to maxlength with the caret at its end. If
		 * setText raises another event, the text then fits and nothing more happens.
		 */
		public void textValueChanged(TextEvent e) {
			String text = field.getText();
			if (text.length() > maxlength) {
				field.setText(text.substring(0, maxlength));
				field.setCaretPosition(maxlength);
			}
		}
	}

private byte type;
private String name;
private String value;
private boolean checked;
private int size;
private int maxlength;
private String src;
private int align;

private ImageHolder imageHolder;

public int id() {
	return 37;
}

public boolean isClosure() {
	return false;
}

public void openContextFor(HTMLParser parser) {
	// An unknown or missing type is a text field.
	type = getInternedAttribute((byte) 58, (byte) 35);
	name = getAttribute((byte) 38);
	value = getAttribute((byte) 63);
	checked = getAttribute((byte) 14) != null;
	// The field is 20 columns wide unless given; a maxlength of 0, the default, means no limit.
	size = getIntegerAttribute((byte) 52, 20);
	maxlength = getIntegerAttribute((byte) 35, 0);
	src = getAttribute((byte) 53);
	align = getAlignAttribute((byte) 2, Align.BOTTOM);
}

/**
 * Outside a form nothing is made. A hidden field joins the form without a place in the page, and
 * a file field is not handled.
 */
public void layoutOn(Layout layout) throws LayoutException {
	FormContext context = (FormContext)layout.getContext(FormContext.ID);
	if (context == null) {
		return;
	}
	BrowserContext bc = (BrowserContext)layout.getContext(BrowserContext.ID);
	Component awtObject;
	FormElementItem item;
	switch (type) {
	case 17:	// hidden
		context.addFormElement(new TypeHidden(this));
		return;
	case 19:	// image
		layoutImage(layout, context, bc.html());
		return;
	case 15:	// file
		return;
	case 10:	// checkbox
		awtObject = new Checkbox(null, checked);
		item = new TypeCheckbox();
		break;
	case 28:	// radio
		// Radios of one name share the form's CheckboxGroup, so only one is on at a time; an
		// unnamed radio stands alone like a checkbox.
		awtObject = (name != null)
			? new Checkbox(null, checked, context.checkboxGroup(name))
			: new Checkbox(null, checked);
		item = new TypeCheckbox();
		break;
	case 34:	// submit
		// Without a value the button is labelled "Submit"; the reset button likewise gets "Reset".
		awtObject = new AwtSubmit(context, (value != null) ? value : "Submit");
		item = new TypeSubmit();
		break;
	case 31:	// reset
		awtObject = new AwtReset(context, (value != null) ? value : "Reset");
		item = new TypeReset();
		break;
	default:	// text, password
		TextField field = new TextField(value, size);
		// The echo character hides what is typed, as for a password field.
		if (type == 24) {
			field.setEchoChar('*');
		}
		// Only a positive maxlength adds the limiting listener.
		if (maxlength > 0) {
			field.addTextListener(new MaxLength(field, maxlength));
		}
		// System text colours keep the field readable whatever the page colours are.
		field.setBackground(SystemColor.text);
		field.setForeground(SystemColor.textText);
		awtObject = field;
		item = new TypeText();
		break;
	}
	// The item's size is the browser's measure of the AWT component.
	Dimension dim = bc.browser().calcPreferredSize(awtObject);
	item.initialize(this, awtObject, dim.width, dim.height);
	// The item goes both to the form, which submits it, and to the page, which shows it.
	context.addFormElement(item);
	layout.addItem(item);
}

/**
 * The image is loaded like other page images; until it is there the field is left out. A click
 * on it submits the form with the point clicked.
 */
private void layoutImage(Layout layout, FormContext context, HTMLDocumentWindow html) throws LayoutException {
	if (src == null) {
		return;
	}
	ImageContext ic = (ImageContext)layout.getContext(ImageContext.ID);
	// Without an image context the image field is left out.
	if (ic == null) {
		return;
	}
	if (imageHolder == null) {
		imageHolder = ic.getImageHolder(src);
		if (imageHolder == null) {
			imageHolder = new ImageHolder(html);
			ic.putImageHolder(src, imageHolder);
		}
	}
	Image image = imageHolder.image(src);
	if (image == null) {
		if (!imageHolder.isFailed()) {
			// As in imgTag: a pending picture asks for another layout, and a failed one leaves the
			// field out for good.
			layout.addItem(new OnLoadItem());
			if (!imageHolder.isLoading()) {
				html.browser().launchForLoad(src, imageHolder);
				imageHolder.setLoading();
			}
		}
		return;
	}
	TypeImage item = new TypeImage(this, context);
	layout.addItem(item);
	// The image field uses only align; the picture keeps its own size, with no border or spacing.
	ImageItem imageItem = new VImageItem(image, html, align);
	layout.addItem(imageItem);
	// The picture item goes both into the page and into the field item.
	item.addItem(imageItem);
	context.addFormElement(item);
}

/**
 *  Return the name of this element.
 */
public String name() {
	return name;
}

/**
 *  Return the value attribute of this element, the initial text of a text field.
 */
public String value() {
	return value;
}

/**
 *  Return if this element is checked at first.
 */
public boolean checked() {
	return checked;
}

} // class inputTag
