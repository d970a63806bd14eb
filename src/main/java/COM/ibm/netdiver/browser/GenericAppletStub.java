package COM.ibm.netdiver.browser;

import COM.ibm.netdiver.browser.tag.lib.AppletHolder;
import COM.ibm.netdiver.gui.AppletExecution;
import COM.ibm.netdiver.net.URI;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * AppletStub implementation.
 *
 */
public class GenericAppletStub implements AppletStub, AppletExecution {

	String stupid_way = "(c) Copyright Sample Corp.  1997.  All rights reserved.";

	private AppletHolder holder;

	public GenericAppletStub(AppletHolder holder) {
		this.holder = holder;

		return;
	}

	/**
	 * Active only while the holder reports RUNNING; any other status counts as inactive.
	 */
	public boolean isActive() {
		if (holder.status() != RUNNING)
			return false;
		return true;
	}

	public URL getDocumentBase() {
		URI uri = holder.getDocumentBase();

		return makeURLfromURI(uri);
	}

	public URL getCodeBase() {
		URI uri = holder.getCodeBase();

		return makeURLfromURI(uri);
	}

	public String getParameter(String parameter) {
		return holder.getParameter(parameter);
	}

	public AppletContext getAppletContext() {
		return holder.getAppletContext();
	}

	public void appletResize(int width, int height) {
		holder.appletResize(width, height);

		return;
	}

	/*
	 * Converts the URI to a URL; if the URL form differs, it is rebuilt
	 * from scheme, net location and path.
	 */
	private URL makeURLfromURI(URI uri) {

		URL url = null;

		if (uri == null)
			return null;
		try {
			url = new URL(uri.toExternalForm());
		} catch (MalformedURLException e) {
			return null;
		}

		if (!uri.toExternalForm().equals(url.toExternalForm())) {
			try {
				url =
					new URL(
						uri.getScheme(),
						((uri.getNetLoc() == null) ? "" : uri.getNetLoc())
							+ "/",
						uri.getPath());
			} catch (MalformedURLException e) {
				return null;
			}
		}

		return url;
	}
}
