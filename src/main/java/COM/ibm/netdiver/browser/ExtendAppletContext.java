package COM.ibm.netdiver.browser;

import COM.ibm.netdiver.browser.tag.lib.AppletHolder;
import COM.ibm.netdiver.mm.archive.ZipHandler;

import java.applet.Applet;
import java.applet.AppletContext;

/**
 * The applet context of an HTML window as the browser sees it: besides the AppletContext calls
 * for applets, it keeps the applets by name, the holders of the applet tags, and the archive
 * the applets' resources come from.
 *
 * @see COM.ibm.netdiver.browser.GenericAppletContext
 */
public interface ExtendAppletContext extends AppletContext {

	/**
	 * Sets the archive that getImage looks in before loading.
	 */
	public void setArchive(ZipHandler zhandler);

	/**
	 * Registers an applet under its name, for getApplet.
	 */
	public void putApplet(String name, Applet applet);

	/**
	 * Forgets the applets registered by name.
	 */
	public void clear();

	/**
	 * Holders are kept per tag so that a new layout finds the applet it already made through
	 * getAppletHolder.
	 */
	public void putAppletHolder(AppletHolder holder);

	/**
	 * Undoes putAppletHolder for one holder.
	 */
	public void removeAppletHolder(AppletHolder holder);

	/**
	 * Returns the holder made for this very tag, or null.
	 */
	public AppletHolder getAppletHolder(Tag tag);

	/**
	 * Returns the application object the browser was set up with.
	 */
	public Object getRelatedApp();
}
