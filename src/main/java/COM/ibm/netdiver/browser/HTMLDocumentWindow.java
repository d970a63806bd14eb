package COM.ibm.netdiver.browser;

import COM.ibm.netdiver.browser.item.AppletItem;
import COM.ibm.netdiver.browser.tag.lib.AnchorContext;
import COM.ibm.netdiver.browser.tag.lib.ArchiveContext;
import COM.ibm.netdiver.browser.tag.lib.ImageContext;
import COM.ibm.netdiver.gui.Item;
import COM.ibm.netdiver.gui.ItemList;
import COM.ibm.netdiver.gui.ItemPaneContainer;
import COM.ibm.netdiver.gui.LayoutClient;
import COM.ibm.netdiver.gui.LayoutException;
import COM.ibm.netdiver.gui.ScrollClient;
import COM.ibm.netdiver.gui.TextDrawingContext;
import COM.ibm.netdiver.gui.TextStyleContext;
import COM.ibm.netdiver.gui.Tracker;
import COM.ibm.netdiver.gui.TrackerClient;
import COM.ibm.netdiver.gui.WebBrowserWindow;
import COM.ibm.netdiver.gui.WebContent;
import COM.ibm.netdiver.gui.item.ComponentItem;
import COM.ibm.netdiver.gui.item.GraphicItem;
import COM.ibm.netdiver.gui.item.ImageItem;
import COM.ibm.netdiver.gui.item.OnLoadItem;
import COM.ibm.netdiver.gui.item.RectItem;

import java.applet.AppletContext;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Component of HTML drawing surface.
 *
 */
public class HTMLDocumentWindow
	extends ItemPaneContainer
	implements TextDrawingContext, WebContent, ScrollClient, TrackerClient {

	/**
	 * Stores the item list with event item for this page.
	 */
	final class HTMLItemList extends ItemList {

		String stupid_way = "(c) Copyright Sample Corp.  1997.  All rights reserved.";

		// Remember if there is a OnLoad javascript 
		private boolean hasOnLoadItem = false;

		// Stores the applet items in the page
		private Vector appletItems = new Vector();

		//
		// Anchor items: When inside a anchor, store all the items
		// until </A>. These anchor items are stored in anchorItem.
		// If anchorItem != null, all items are sent to it.
		//
		private LayoutClient anchorItem;

		private LayoutClient fragmentItem;

		/**
		 * An item inside an anchor or fragment is given to the collector and also added to this
		 * list, so it appears in both.
		 */
		public void addItem(Item item) throws LayoutException {
			if (anchorItem != null)
				anchorItem.addItem(item);
			if (fragmentItem != null)
				fragmentItem.addItem(item);

			// Add the item as usual
			super.addItem(item);

			// An item that is both OnLoadItem and AppletItem is not recorded as an applet.
			if (item instanceof OnLoadItem)
				hasOnLoadItem = true;
			else if (item instanceof AppletItem)
				appletItems.addElement(item);
		}

		public Enumeration appletItems() {
			return appletItems.elements();
		}

		public boolean hasOnLoadItem() {
			return hasOnLoadItem;
		}

		public void setAnchorItem(LayoutClient anchorItem) {
			this.anchorItem = anchorItem;
		}

		public void setFragmentItem(LayoutClient fragmentItem) {
			this.fragmentItem = fragmentItem;
		}
	}

	String stupid_way = "(c) Copyright Sample Corp.  1997.  All rights reserved.";

	/**
	 * Contents of this window.
	 */
	private HTMLDocument document;

	/**
	 * Text styles of this window.
	 */
	private TextStyleContext textStyleContext;

	/**
	 * Parent browser window.
	 */
	private WebBrowserWindow browser;

	/*
	 * HTML element put in this window.
	 */
	private GenericAppletContext appletContext;
	/**
	 * Created lazily by getAudioClip and shared by every applet in this window.
	 */
	private ConcreateAudioClip audioClip;
	private Tracker tracker;

	/*
	 * The anchor mapping context.
	 */
	private AnchorContext anchorContext;

	/*
	 * BG image
	 */
	private Image background;
	private ItemList backgrounds;
	private Dimension onloadbgimage;

	private HTMLItemList itemList;

	private String linkFragment;

	/**
	 * ctor.
	 * 
	 * @param browser	Parent browser window.
	 */
	public HTMLDocumentWindow(WebBrowserWindow browser) {
		
		super();

		this.browser = browser;
		appletContext = new GenericAppletContext(this);
		textStyleContext = new TextStyleContext(this);

		tracker = new Tracker(this);
		addMouseListener(tracker);
		addMouseMotionListener(tracker);

		return;
	}

	public AppletContext getAppletContext() {
		return appletContext;
	}

	public AudioClip getAudioClip() {
		if (audioClip == null)
			audioClip = new ConcreateAudioClip();

		return audioClip;
	}

	public WebBrowserWindow browser() {
		return browser;
	}

	public Image getBackgroundImage() {
		return background;
	}

	public void setBackgroundImage(Image background) {
		this.background = background;
	}

	private void clearBackgroundImage() {
		background = null;
		backgrounds = null;
	}

	// areaHeight is logical height. ItemPaneContainer at least 
	// must contain these images.
	private void layoutBackgroundImage(int areaWidth, int areaHeight) {

		// tile the background image over the area
		if (background != null) {
			backgrounds = new ItemList();
			int width, height;

			width = background.getWidth(this);
			height = background.getHeight(this);
			// While the size is still unknown the requested area is saved, and refresh lays the
			// tiles out again.
			if (width > 0 && height > 0) {
				onloadbgimage = null;
			} else {
				// width and height not available yet.
				onloadbgimage = new Dimension(areaWidth, areaHeight);
				return;
			}

			try {
				// The width and height are positive here, so both loops terminate.
				for (int i = 0; i < areaWidth; i += width) {
					for (int j = 0; j < areaHeight; j += height) {
						RectItem r = new ImageItem(background, this);
						backgrounds.addItem(r);

						r.locate(i, j);
					}
				}
			} catch (LayoutException e) {
			}
		}
	}

	/**
	 * Layout this document in this viewport.
	 *
	 * @param viewport	Visible area of the window.
	 * @return Width and Height of this component after layout.
	 */
	public synchronized Dimension layoutContents(Rectangle viewport) {
		try {
			// A fresh list per layout. setAnchorItem and setFragmentItem write to this field, so
			// they need a layout in progress or finished.
			itemList = new HTMLItemList();
			// Height -1 leaves the logical height open; layout sets it.
			Dimension dsize =
				layoutDocument(
					itemList,
					new Dimension(viewport.width, -1),
					viewport);

			setLogicalSize(dsize.width, dsize.height);

			// if there is no item registered for the onload event,
			// the applet items in the current itemlist can be initialized
			if (!itemList.hasOnLoadItem()) {
				for (
					Enumeration e = itemList.appletItems();
						e.hasMoreElements();
						) {
					AppletItem item = (AppletItem) e.nextElement();
					item.setInitializable();
				}

			}

			// Installed only after layout has finished, so tracking never sees a half-built list.
			setItemList(itemList);
			return dsize;
		} catch (LayoutException e) {
			// Layout failure yields a zero size, and the previous item list stays installed.
			return new Dimension(0, 0);
		}
	}

	/**
	 * Do layout of the document. 
	 */
	private Dimension layoutDocument(
		LayoutClient items,
		Dimension logsize,
		Rectangle viewport)
		throws LayoutException {

		/*
		 * Reset the host originating applets before layout starts;
		 * the HTTP proxy host, if set, is registered as originating host.
		 */
		SecurityManager secman = System.getSecurityManager();
		// Originating-host state is reset on every layout so that hosts from a previous page do
		// not carry over.
		if (secman != null
			&& secman instanceof NdSecurityManager) {
			((NdSecurityManager) secman).resetHostOriginatingApplet();

			String proxy = System.getProperty("proxy.http");
			if (proxy != null) {
				try {
					COM.ibm.netdiver.net.URI uri =
						new COM.ibm.netdiver.net.URI(proxy);
					if (null != uri) {
						((NdSecurityManager) secman).setHostOriginatingApplet(
							uri.getHost());
					}
				} catch (COM.ibm.netdiver.net.MalformedURIException e) {
				}
			}
		}

		/*
		 * clear background image
		 */
		clearBackgroundImage();

		// With no document, the size is just the margins.
		if (document == null) {
			return new Dimension(
				leftMargin() + rightMargin(),
				topMargin() + bottomMargin());
		}

		/*
		 * Set margins.
		 */
		if (document.isFrameContainer())
			setEmptyMargin();
		else if (browser == browser.holder().browser())
			setDefaultMargin();

		// Height -1 minus margins gives a negative area height, meaning unbounded.
		Rectangle area =
			new Rectangle(
				leftMargin(),
				topMargin(),
				logsize.width - leftMargin() - rightMargin(),
				logsize.height - topMargin() - bottomMargin());
		Dimension viewsize =
			new Dimension(
				viewport.width - leftMargin() - rightMargin(),
				viewport.height - topMargin() - bottomMargin());

		HTMLLayout layout = new HTMLLayout(items);

		/*
		 *	clear the AppletContext
		 */
		appletContext.clear();

		/*
		 *	create the anchor Map now for form
		 */
		anchorContext = new AnchorContext(document);

		/*
		 *		create ImageContext
		 */
		ImageContext imageContext = new ImageContext(layout);

		/*
		 * 	Create item map for ImageMap
		 */
		MapGlobalContext mapContext = new MapGlobalContext(items);

		// Contexts are pushed in this order. Lookups depend on the stack, so reordering may change
		// which context an element finds.
		layout.pushContext(new ArchiveContext(document));
		layout.pushContext(mapContext);
		layout.pushContext(anchorContext);
		layout.pushContext(imageContext);
		layout.pushContext(
			new BrowserContext(this, viewsize, browser.holder()));
		layout.pushContext(new TextStyleContext(textStyleContext));
		layout.layout(document.getRoot(), area);

		// Runs after layout because clickable items must already exist.
		mapContext.attachClickableToMap();

		/*
		 * Set draw area.
		 */
		Dimension dsize =
			new Dimension(
				layout.width() + rightMargin(),
				layout.y() + bottomMargin());

		/*
		 * layout BG image
		 */
		// The viewport leaves out the room of a vertical scrollbar, which the page gets back when
		// none is shown, so the tiles reach the width of the browser window.
		layoutBackgroundImage(
			Math.max(dsize.width, getParent().getSize().width),
			Math.max(dsize.height, viewport.height));
		
		return dsize;
	}
	
	public Enumeration trackingItems(java.awt.Point p){
		
		return items.elements(ItemList.TRACKER, p);
	}

	//
	// Span the full screen size
	public void componentResized(java.awt.event.ComponentEvent e) {
		super.componentResized(e);

		// Update scrollbar
		browser.updateScrollbar();
	}

	// Reset tracking items
	public synchronized void setItemList(ItemList items) {
		// Released first so the tracker holds no items from the replaced list.
		tracker.release();
		super.setItemList(items);
	}

	public Rectangle redrawBackground(
		int x,
		int y,
		int width,
		int height) {

		Rectangle redrawArea = super.redrawBackground(x, y, width, height);

		if (backgrounds != null) {
			Rectangle insectRec =
				new Rectangle(
					redrawArea.x,
					redrawArea.y,
					redrawArea.width,
					redrawArea.height);

			// nominal assignment
			Rectangle drawnArea = insectRec;
			try {
				for (Enumeration e =
					backgrounds.elements(ItemList.GRAPHIC, insectRec);
					e.hasMoreElements();
					) {
					GraphicItem p = (GraphicItem) e.nextElement();
					p.draw(this);
					drawnArea = drawnArea.union(p);
				}
				redrawArea = drawnArea;
			} catch (NullPointerException e) {
			}
		}

		return redrawArea;
	}

	/*-----------------------------------------------------------
		TextDrawingContext imprements
	-----------------------------------------------------------*/
	public TextStyleContext textStyleContext() {
		return textStyleContext;
	}

	/**
	 * Null content is ignored and the current document is kept. A non-HTMLDocument throws
	 * ClassCastException.
	 */
	public synchronized void setContent(Object content) {
	
		if (content == null)
			return;


		HTMLDocument prevdoc = document;

		document = (HTMLDocument) content;

		// A page without a title falls back to the refresh title of the previous document, then to
		// an empty string.
		String title =
			(document.getTitle() != null)
				? document.getTitle()
				: ((prevdoc != null) ? prevdoc.getNextTitle() : null);

		// Only the top window's page names the window; a frame's page keeps the frameset's title.
		if (browser == browser.holder().browser())
			browser.wwwClient().setTitle((title != null) ? title : "");

		initOffsets();
	}

	// Complete the refresh
	public void refresh() {

		// A blank page
		if (document == null)
			return;

		// Adjust colors
		setForeground(
			document.getTextColor() != null
				? document.getTextColor()
				: java.awt.Color.black);
		setBackground(
			document.getBackgroundColor() != null
				? document.getBackgroundColor()
				: java.awt.Color.lightGray);
		browser.setBackground(getBackground());

		// Completes a background tiling that was deferred because the image size was unknown.
		if (onloadbgimage != null) {
			layoutBackgroundImage(onloadbgimage.width, onloadbgimage.height);
		}

		// Scrolling to a fragment the page names updates and redraws, so the general path is
		// skipped. Before the first layout there is nothing to scroll to yet.
		if (linkFragment != null && anchorContext != null && anchorContext.getFragment(linkFragment) != null) {
			gotoFragment(linkFragment);
			return;
		}

		// Update scrollbar
		browser.updateScrollbar();

		// Tell components to draw
		redraw();
	}

	/*
	 * Settle down.
	 */
	public void settle() {
		for (Enumeration e = items.elements(ItemList.COMPONENT);
			e.hasMoreElements();
			)
			((ComponentItem) e.nextElement()).destroy();
	}

	/*
	 * imageUpdate() override because this class is an ImageObserver too.
	 */
	public boolean imageUpdate(
		Image img,
		int infoflags,
		int x,
		int y,
		int width,
		int height) {

		// Returning false stops further updates once the image is complete or aborted.
		if ((infoflags & (ALLBITS | ABORT)) != 0)
			return false;

		return true;
	}

	public void setLinkFragment(String frag) {
		linkFragment = frag;
	}

	/**
	 * Lands 5 pixels above the fragment. An unknown fragment does nothing. Needs a prior layout.
	 */
	public void gotoFragment(String lfrag) {
		RectItem r = anchorContext.getFragment(lfrag);
		if (r != null) {
			scrollToY(r.y() - 5);
			// Update scrollbar
			browser.updateScrollbar();

			// Tell components to draw
			redraw();
		}
	}

	public void updateScrollbar() {
		browser.updateScrollbar();
	}

	/**
	 * Set the item collecting object when inside a <A href></A>.
	 */
	public void setAnchorItem(LayoutClient anchorItem) {
		itemList.setAnchorItem(anchorItem);
	}

	public void setFragmentItem(LayoutClient fragmentItem) {
		itemList.setFragmentItem(fragmentItem);
	}
}
