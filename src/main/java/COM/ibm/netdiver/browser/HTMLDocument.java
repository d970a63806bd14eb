package COM.ibm.netdiver.browser;

import COM.ibm.netdiver.mm.archive.ZipHandler;
import COM.ibm.netdiver.net.URI;

import java.awt.Color;

/**
 * Object of an HTML document for browser.
 */
final public class HTMLDocument {
	/**
	 * Root tag of the document.
	 */
	final class DocumentRoot extends Tag {

		String stupid_way = "(c) Copyright Sample Corp.  1997.  All rights reserved.";

		/**
		 * The root always reports id 0.
		 */
		public int id() {
			return 0;
		}
	}

	String stupid_way = "(c) Copyright Sample Corp.  1997.  All rights reserved.";

	/**
	 * The root tag of this document.
	 */
	Tag root;

	/*
	 * Status.
	 */
	int status;

	/**
	 * Constant represents the document has been loaded completely.
	 */
	public final static int ST_COMPLETED = 1;

	/**
	 * Document's base URL.
	 */
	URI base;

	/**
	 * Document's title.
	 */
	String title;

	/**
	 * Document's NextTitle in refresh.
	 */
	String nexttitle;

	/**
	 * Document's URL in Refresh.
	 */
	String nexthref;

	/**
	 * Background color.
	 */
	Color background;
	/**
	 * Text color.
	 */
	Color textcolor;
	/**
	 * Link color.
	 */
	Color linkcolor;
	/**
	 * Visited link color.
	 */
	Color vlinkcolor;
	/**
	 * Active link color.
	 */
	Color alinkcolor;

	/**
	 * True makes layout use empty margins instead of default ones.
	 */
	boolean framecontain = false;

	/**
	 * Zip handler for multimedia parts.
	 */
	ZipHandler zhandler;

	/**
	 * Every document starts with an empty DocumentRoot, which the parser fills in.
	 */
	public HTMLDocument() {
		root = new DocumentRoot();
	}

	public Tag getRoot() {
		return root;
	}

	/**
	 * Synchronized on the document. The reader shown here is not synchronized.
	 */
	public synchronized void setStatus(int status) {
		this.status = status;
	}

	public URI getDocumentBase() {
		return base;
	}

	public String getTitle() {
		return title;
	}

	public String getNextTitle() {
		return nexttitle;
	}

	public String getNextHref() {
		return nexthref;
	}

	public Color getBackgroundColor() {
		return background;
	}

	public Color getTextColor() {
		return textcolor;
	}

	public Color getLinkColor() {
		return linkcolor;
	}

	public Color getVisitedColor() {
		return vlinkcolor;
	}

	public Color getActiveColor() {
		return alinkcolor;
	}

	public ZipHandler getZipHandler() {
		return zhandler;
	}

	public boolean isFrameContainer() {
		return framecontain;
	}

	public void setDocumentBase(URI base) {
		this.base = base;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setNextTitle(String nexttitle) {
		this.nexttitle = nexttitle;
	}

	public void setNextHref(String nexthref) {
		this.nexthref = nexthref;
	}

	public void setBackgroundColor(Color background) {
		this.background = background;
	}

	public void setTextColor(Color textcolor) {
		this.textcolor = textcolor;
	}

	public void setLinkColor(Color linkcolor) {
		this.linkcolor = linkcolor;
	}

	public void setVisitedColor(Color vlinkcolor) {
		this.vlinkcolor = vlinkcolor;
	}

	public void setActiveColor(Color alinkcolor) {
		this.alinkcolor = alinkcolor;
	}

	public void setZipHandler(ZipHandler zhandler) {
		this.zhandler = zhandler;
	}

	public void setFrameContainer(boolean framecontain) {
		this.framecontain = framecontain;
	}
}
