package COM.ibm.netdiver.net.scheme;

import COM.ibm.netdiver.mm.ContentType;
import COM.ibm.netdiver.net.SchemeImpl;
import COM.ibm.netdiver.net.URI;
import COM.ibm.netdiver.net.ftp.FtpDocGenerator;
import COM.ibm.netdiver.util.ASCIIInputStream;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Scheme implementation for "file:" URIs: reads a local file, or gives
 * a directory as a listing page whose entries link to its files and
 * folders.
 *
 */
public class fileImpl extends SchemeImpl {

    private File file;

    /**
     * The File is built from the URI path on first use and kept; a URI without a path is reported
     * as a missing file.
     */
    private File file() throws IOException {
	if (file == null) {
	    String path = owner.getURI().getPath();
	    if (path == null)
		throw new FileNotFoundException(owner.getURI().toExternalForm());
	    file = new File(path);
	}
	return file;
    }

    public InputStream getInputStream() throws IOException {
	if (in == null) {
	    File f = file();
	    if (f.isDirectory()) {
		// list() gives null when the directory cannot be read, and that is reported as a missing
		// file.
		String[] names = f.list();
		if (names == null)
		    throw new FileNotFoundException(f.getPath());
		// Sorted so that the listing is in name order.
		java.util.Arrays.sort(names);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < names.length; i++) {
		    sb.append(names[i]);
		    // One name per line, a subdirectory marked by a trailing '/', as the listing text
		    // FtpDocGenerator reads.
		    if (new File(f, names[i]).isDirectory())
			sb.append('/');
		    sb.append('\n');
		}
		byte[] b = new byte[sb.length()];
		// Only the low 8 bits of each char are kept; ASCIIInputStream reads each byte back as one
		// char.
		for (int i = 0; i < b.length; i++)
		    b[i] = (byte) sb.charAt(i);
		in = (new FtpDocGenerator(new ASCIIInputStream(new ByteArrayInputStream(b))))
		    .generateDirDoc(f.getPath());
	    } else
		in = new FileInputStream(f);
	}
	return in;
    }

    /**
     * text/html for a directory, otherwise the type of the file name's
     * extension (null when unknown).
     */
    public ContentType getContentType() throws IOException {
	if (file().isDirectory())
	    return new ContentType("text", "html");
	return ContentType.find(file().getPath());
    }

    /**
     * A directory's listing is generated, so its length is not known beforehand.
     */
    public long getContentLength() throws IOException {
	if (file().isDirectory())
	    return -1;
	if (!file().exists())
	    throw new FileNotFoundException(file().getPath());
	return file().length();
    }

    /**
     * A directory's URI gets a trailing '/', so that the relative
     * links of its listing resolve inside it.
     */
    public URI getCanonicalURI() throws IOException {
	URI uri = owner.getURI();
	String s = uri.toExternalFormWithoutFragment();
	if (file().isDirectory() && !s.endsWith("/")) {
	    s = s + "/";
	    // The fragment goes back after the added '/'.
	    if (uri.getFragment() != null)
		s = s + "#" + uri.getFragment();
	    return new URI(s);
	}
	return uri;
    }
}
