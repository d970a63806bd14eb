package COM.ibm.netdiver.browser.tag.lib;

import COM.ibm.netdiver.browser.HTMLDocument;
import COM.ibm.netdiver.gui.LayoutContext;
import COM.ibm.netdiver.mm.archive.ZipHandler;
import COM.ibm.netdiver.net.URI;

/**
 * Layout context giving the tags of a document its archives: the zip files named by applet
 * archive attributes are registered in one ZipHandler kept with the document, so later layouts
 * of the same document find them again.
 */
public class ArchiveContext extends LayoutContext {

	/**
	 * A constant that represents this context ID.
	 */
	public static final ArchiveContext ID = new ArchiveContext();

	private HTMLDocument document;

	public ArchiveContext() {
	}

	public ArchiveContext(HTMLDocument document) {
		this.document = document;
	}

	/**
	 * Registers the archive in the document's handler, creating the handler on first use.
	 *
	 * @return the document's handler.
	 */
	public ZipHandler registerArchive(URI archive) {
		// Needs the document constructor; the shared ID instance has no document.
		ZipHandler zhandler = document.getZipHandler();

		// The handler lives on the document, so it is made once and later layouts reuse it with
		// its archives.
		if (zhandler == null) {
			zhandler = new ZipHandler();
			document.setZipHandler(zhandler);
		}
		zhandler.registerArchive(archive);

		return zhandler;
	}

	/**
	 * The document's handler, or null when no archive has been registered.
	 */
	public ZipHandler getZipHandler() {
		return document.getZipHandler();
	}
}
