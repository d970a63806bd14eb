package COM.ibm.netdiver.net.scheme;

import COM.ibm.netdiver.mm.ContentType;
import COM.ibm.netdiver.mm.MalformedContentTypeException;
import COM.ibm.netdiver.net.SchemeImpl;
import COM.ibm.netdiver.net.URI;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * The scheme used for every URI while the code runs under a security manager other than the
 * browser's own, as an applet inside another browser does. The content is fetched through
 * java.net.URL, so the host browser's protocol handlers, proxies and security checks apply,
 * whatever the scheme of the URI is.
 */
public class appletImpl extends SchemeImpl {

	private URI uri;
	private URLConnection connection;

	public appletImpl(URI uri) {
		this.uri = uri;
	}

	/*
	 * Opens the connection on first use.
	 */
	private URLConnection connection() throws IOException {
		// One connection per instance; the stream, type and length all come from it.
		if (connection == null)
			connection = new URL(uri.toExternalFormWithoutFragment()).openConnection();

		return connection;
	}

	public InputStream getInputStream() throws IOException {
		in = connection().getInputStream();

		return in;
	}

	/**
	 * The type the connection reports, without its parameters; failing that, the type of the
	 * file name's extension (null if unknown).
	 */
	public ContentType getContentType() throws IOException {
		String type = connection().getContentType();

		if (type != null) {
			int semi = type.indexOf(';');
			// Parameters are cut off. Example: "text/html; charset=x" becomes "text/html".
			if (semi >= 0)
				type = type.substring(0, semi);
			try {
				// Trimmed and lower-cased, so spaces or capitals in the header give the same type.
				// A malformed type falls through to the file name.
				return new ContentType(type.trim().toLowerCase());
			} catch (MalformedContentTypeException e) {
			}
		}

		return ContentType.find(uri.toExternalFormWithoutFragment());
	}

	public long getContentLength() throws IOException {
		// URLConnection reports -1 when the length is unknown; the int is widened to long.
		return connection().getContentLength();
	}
}
