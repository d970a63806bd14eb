package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.BrowserContext;
import COM.ibm.netdiver.browser.HTMLDocumentWindow;
import COM.ibm.netdiver.browser.HTMLParser;
import COM.ibm.netdiver.browser.MapGlobalContext;
import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.browser.item.VClickableImageItem;
import COM.ibm.netdiver.browser.item.VImageItem;
import COM.ibm.netdiver.browser.item.VShiftedImageItem;
import COM.ibm.netdiver.browser.tag.lib.ImageContext;
import COM.ibm.netdiver.browser.tag.lib.ImageHolder;
import COM.ibm.netdiver.browser.tag.lib.LeftOnArrangement;
import COM.ibm.netdiver.browser.tag.lib.RightOnArrangement;
import COM.ibm.netdiver.gui.Align;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;
import COM.ibm.netdiver.gui.TextStyle;
import COM.ibm.netdiver.gui.TextStyleContext;
import COM.ibm.netdiver.gui.item.OnLoadItem;
import COM.ibm.netdiver.gui.item.RectItem;
import COM.ibm.netdiver.gui.item.ShiftedImageItem;
import COM.ibm.netdiver.gui.item.TextItem;

import java.awt.FontMetrics;
import java.awt.Image;

/**
 * An inline image, with no closing tag. The picture is loaded in the background; until it is
 * there, its alt text (in the given size, if any) stands in its place, and the page is laid out
 * again when it arrives. align=left/right floats it at the side of the text, other aligns place
 * it vertically in the line. With usemap it is attached to the client-side map of that name;
 * with ismap a link around it gets the clicked point as a query.
 */
public final class imgTag extends Tag {

	private String src;
	private String alt;
	private int align;
	private String width;
	private String height;
	private int border;
	private int hspace;
	private int vspace;
	private String usemap;
	private boolean ismap;
	private boolean linked;	// inside <a href>: framed in the link colour by default

	private ImageHolder imageHolder;

	public int id() { return 36; }
	public boolean isClosure() { return false; }

	public void openContextFor(HTMLParser p) {
		src = getAttribute((byte) 53);
		alt = getAttribute((byte) 4);
		align = getAlignAttribute((byte) 2, Align.BOTTOM);
		width = getAttribute((byte) 67);
		height = getAttribute((byte) 26);
		// -1 marks a border not given, so a linked image can get its default of 2; an explicit 0
		// keeps a linked image unframed.
		border = getIntegerAttribute((byte) 8, -1);
		hspace = getIntegerAttribute((byte) 28, 0);
		vspace = getIntegerAttribute((byte) 66, 0);
		usemap = getAttribute((byte) 61);
		// Only the presence of this attribute counts, whatever its value.
		ismap = (getAttribute((byte) 30) != null);
	}

	/**
	 * Called by the enclosing aTag: a linked image gets a border of 2 unless it gives its own.
	 */
	void setLinked() {
		linked = true;
	}

	/**
	 * A size in pixels or in percent of the given whole; null or unreadable gives 0.
	 */
	private static int size(String value, int whole) {
		if (value == null)
			return 0;
		String s = value.trim();
		boolean ratio = s.endsWith("%");
		if (ratio)
			s = s.substring(0, s.length() - 1).trim();
		try {
			int n = Integer.parseInt(s);
			// Example: whole 800 and "25%" give 200; " 40 " gives 40 after trimming; "abc" gives
			// 0.
			return ratio ? whole * n / 100 : n;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public void layoutOn(Layout l) throws LayoutException {
		// Without src nothing is placed, not even the alt text.
		if (src == null) return;
		BrowserContext bc = (BrowserContext)l.getContext(BrowserContext.ID);
		HTMLDocumentWindow html = bc.html();
		TextStyle style = ((TextStyleContext)l.getContext(TextStyleContext.ID)).style();
		// A percentage width is of the client width, a percentage height of the client height.
		int w = size(width, bc.clientSize().width);
		int h = size(height, bc.clientSize().height);

		// As in bodyTag: one holder per path, shared through the image context, loaded once.
		if (imageHolder == null) {
			ImageContext ic = (ImageContext)l.getContext(ImageContext.ID);
			imageHolder = ic.getImageHolder(src);
			if (imageHolder == null) {
				imageHolder = new ImageHolder(html);
				ic.putImageHolder(src, imageHolder);
			}
		}
		Image image = imageHolder.image(src);
		RectItem item;
		if (image == null) {
			if (!imageHolder.isFailed()) {
				// While the picture is pending, each layout adds an OnLoadItem so the page is laid
				// out again on arrival. After a failed load none is added and the alt text stays.
				l.addItem(new OnLoadItem());
				if (!imageHolder.isLoading()) {
					html.browser().launchForLoad(src, imageHolder);
					// Marked right after launching, so later layouts and other tags sharing this
					// holder do not start the same load again.
					imageHolder.setLoading();
				}
			}
			item = alternative(l, style, w, h);
			// With neither alt text nor a size there is nothing to place at all.
			if (item == null) return;
		}
		else {
			item = imageItem(l, image, html, style, w, h);
		}

		// A float is placed at once at the start of a line, otherwise at the next line.
		if (align == Align.LEFT) {
			LeftOnArrangement a = new LeftOnArrangement(item, l);
			if (!l.atTopOfLine())
				l.setArrangement(LeftOnArrangement.ID, a);
		}
		else if (align == Align.RIGHT) {
			RightOnArrangement a = new RightOnArrangement(item, l);
			if (!l.atTopOfLine())
				l.setArrangement(RightOnArrangement.ID, a);
		}
		else {
			l.addItem(item);
		}
	}

	/**
	 * The item showing the picture; with usemap it is registered for the map of that name.
	 */
	private RectItem imageItem(Layout l, Image image, HTMLDocumentWindow html, TextStyle style, int w, int h) {
		// With one of width and height given, the other keeps the picture's proportions.
		int iw = image.getWidth(html);
		int ih = image.getHeight(html);
		// Example: a 200x100 picture with width 50 and no height gets height 25. The iw and ih
		// checks avoid dividing by zero while the picture's size is not yet known.
		if (w > 0 && h <= 0 && iw > 0)
			h = ih * w / iw;
		else if (h > 0 && w <= 0 && ih > 0)
			w = iw * h / ih;
		int b = (border >= 0) ? border : (linked ? 2 : 0);
		// A floating image is aligned at the bottom of its own box, as left and right are no
		// vertical alignments.
		int valign = (align == Align.LEFT || align == Align.RIGHT) ? Align.BOTTOM : align;

		if (usemap != null || ismap) {
			VClickableImageItem clickable = new VClickableImageItem(image, html, style, w, h, b, valign);
			clickable.setSpace(hspace, vspace);
			if (usemap != null) {
				MapGlobalContext mgc = (MapGlobalContext)l.getContext(MapGlobalContext.ID);
				if (mgc != null)
					mgc.putClickable(usemap.substring(usemap.indexOf('#') + 1), clickable);
			}
			return clickable;
		}
		// The plain VImageItem is kept only for an image with no size, border or spacing.
		if (w > 0 || h > 0 || b > 0 || hspace > 0 || vspace > 0) {
			ShiftedImageItem shifted = new VShiftedImageItem(image, html, style, w, h, b, valign);
			shifted.setSpace(hspace, vspace);
			return shifted;
		}
		return new VImageItem(image, html, valign);
	}

	/**
	 * Stands in for a picture not (yet) there: the alt text, in a box of the given size if there
	 * is one. Without alt text or size there is nothing to show (null).
	 */
	private RectItem alternative(Layout l, TextStyle style, int w, int h) {
		String text = (alt != null) ? alt : "";
		if (text.length() == 0 && w <= 0 && h <= 0)
			return null;
		FontMetrics fm = ((TextStyleContext)l.getContext(TextStyleContext.ID)).fontMetrics();
		// Example: alt "Logo" measuring 30 pixels, with no width and hspace 4, gives a box 38
		// wide.
		return new TextItem(text,
			style,
			Math.max(w, fm.stringWidth(text)) + hspace * 2,
			Math.max(h, fm.getHeight()) + vspace * 2);
	}

}
