package COM.ibm.netdiver.net.scheme;

import COM.ibm.netdiver.mm.ContentType;
import COM.ibm.netdiver.net.Authentication;
import COM.ibm.netdiver.net.SchemeHandler;
import COM.ibm.netdiver.net.SchemeImpl;
import COM.ibm.netdiver.net.URI;
import COM.ibm.netdiver.net.UserClient;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Hashtable;

/**
 * Scheme implementation for "http:" URIs: an HTTP/1.0 GET over a plain
 * socket, through the proxy when one is set. Follows redirections and
 * asks the user client for a userid and password when the server wants
 * Basic authentication.
 *
 */
public class httpImpl extends SchemeImpl {

    /** Authentications given for each network location, sent again with later requests. */
    private static Hashtable authentications = new Hashtable();
    /**
     * The first request counts 0, so at most 5 redirections are followed. A sixth 3xx fails with
     * its status line.
     */
    private static final int MAX_REDIRECTS = 5;
    /**
     * The request is sent at most 4 times: once, then after each of up to 3 asks.
     */
    private static final int MAX_ASKS = 3;

    private Socket socket;
    private boolean connected;
    private IOException failure;
    private int redirects;
    private int status;
    private String statusLine;
    private Hashtable headers = new Hashtable();

    public boolean isHTTP() { return true; }

    /**
     * Connects once; a failure is kept and thrown again on later calls.
     */
    private void connect() throws IOException {
	if (connected) {
	    if (failure != null)
		throw failure;
	    return;
	}
	connected = true;
	try {
	    open();
	} catch (IOException e) {
	    failure = e;
	    throw e;
	}
    }

    /**
     * Sends the request and reads the status line and header fields;
     * a redirection hands the owner over to a handler of the new URI.
     */
    private void open() throws IOException {
	URI uri = owner.getURI();
	String netLoc = uri.getNetLoc();
	// The authentication kept for the location goes with the first request, so a known server
	// needs no 401 round trip.
	Authentication auth = (netLoc == null) ? null : (Authentication) authentications.get(netLoc);
	for (int asks = 0; ; asks++) {
	    request(uri, auth);
	    if (status != 401 || asks == MAX_ASKS)
		break;
	    // Basic authentication: ask until the server accepts or the user cancels
	    UserClient client = owner.userClient();
	    if (client == null)
		break;
	    Authentication given;
	    synchronized (authentications) {
		given = (Authentication) authentications.get(netLoc);
		// Another request may have stored a new authentication meanwhile, and that one is tried
		// first. The user is asked only when the stored one is missing or is the one just refused.
		if (given == null || given == auth) {
		    given = client.getAuthentication(realm(), uri.toExternalFormWithoutFragment());
		    // A cancel ends the loop; the 401 then fails below as a non-2xx status.
		    if (given == null || given.userid() == null)
			break;
		    authentications.put(netLoc, given);
		}
	    }
	    // Each retry opens a new socket, so the previous one is closed first.
	    close();
	    auth = given;
	}
	if ((status == 301 || status == 302 || status == 303 || status == 307)
		&& header("location") != null && redirects < MAX_REDIRECTS) {
	    close();
	    SchemeHandler handler = new SchemeHandler(owner.userClient(),
		URI.getComposed(uri, new URI(header("location"))));
	    // The redirection count carries over only when the new URI is handled by httpImpl again.
	    if (handler.getImpl() instanceof httpImpl)
		((httpImpl) handler.getImpl()).redirects = redirects + 1;
	    owner.redirect(handler);
	    return;
	}
	// Any non-2xx status fails here, including a 3xx that is not followed.
	if (status < 200 || status >= 300) {
	    close();
	    throw new IOException(statusLine);
	}
    }

    private void request(URI uri, Authentication auth) throws IOException {
	// To a proxy the request line carries the whole URI.
	URI server = (proxy != null) ? proxy : uri;
	socket = new Socket(server.getHost(), server.getPort());
	StringBuffer sb = new StringBuffer("GET ");
	String target = (proxy != null) ? uri.toExternalFormWithoutFragment()
			 : uri.toExternalFormWithoutFragment(false);
	// The query is sent as it is, already escaped; the rest is escaped again.
	int q = target.length() - ((uri.getQuery() != null) ? uri.getQuery().length() : 0);
	sb.append(escape(target.substring(0, q))).append(target.substring(q));
	sb.append(" HTTP/1.0\r\n");
	sb.append("Host: ").append(uri.getNetLoc()).append("\r\n");
	sb.append("Accept: */*\r\n");
	UserClient client = owner.userClient();
	if (client != null && client.getMailAddress() != null)
	    sb.append("From: ").append(client.getMailAddress()).append("\r\n");
	if (auth != null)
	    sb.append("Authorization: Basic ").append(auth.base64()).append("\r\n");
	sb.append("\r\n");
	// The request is sent as the low 8 bits of each char.
	byte[] b = new byte[sb.length()];
	for (int i = 0; i < b.length; i++)
	    b[i] = (byte) sb.charAt(i);
	OutputStream out = socket.getOutputStream();
	out.write(b);
	out.flush();

	in = new BufferedInputStream(socket.getInputStream());
	statusLine = readLine();
	if (statusLine == null || !statusLine.startsWith("HTTP/"))
	    throw new IOException("Bad HTTP response: " + statusLine);
	// The status is the three chars after the first space: "HTTP/1.0 404 Not Found" gives 404. A
	// short line or a non-number gives the bad-response error.
	int sp = statusLine.indexOf(' ');
	try {
	    status = Integer.parseInt(statusLine.substring(sp + 1, sp + 4));
	} catch (RuntimeException e) {
	    throw new IOException("Bad HTTP response: " + statusLine);
	}
	// Names are trimmed and lowercased, and a repeated field keeps its last value. Lines without a
	// colon, or starting with one, are skipped.
	headers.clear();
	String line;
	while ((line = readLine()) != null && line.length() > 0) {
	    int colon = line.indexOf(':');
	    if (colon > 0)
		headers.put(line.substring(0, colon).trim().toLowerCase(),
			    line.substring(colon + 1).trim());
	}
    }

    /** Reads one header line; CR LF or LF ends it. */
    private String readLine() throws IOException {
	StringBuffer sb = new StringBuffer();
	int c;
	while ((c = in.read()) != -1 && c != '\n')
	    if (c != '\r')
		sb.append((char) c);
	// null only when the stream ends before any byte; a last line without LF is still returned.
	if (c == -1 && sb.length() == 0)
	    return null;
	return sb.toString();
    }

    private String header(String name) {
	return (String) headers.get(name);
    }

    /** The realm of a Basic challenge, or the network location without one. */
    private String realm() {
	String challenge = header("www-authenticate");
	if (challenge != null) {
	    // The 7 skips `realm="`, so 'Basic realm="docs"' gives docs.
	    int i = challenge.indexOf("realm=\"");
	    if (i >= 0) {
		int j = challenge.indexOf('"', i + 7);
		if (j > i)
		    return challenge.substring(i + 7, j);
	    }
	}
	return owner.getURI().getNetLoc();
    }

    /** Escapes the characters that cannot stand in a request line. */
    private static String escape(String s) {
	StringBuffer sb = new StringBuffer();
	for (int i = 0; i < s.length(); i++) {
	    char c = s.charAt(i);
	    // '%' is escaped too, so an already escaped path is escaped again. Only the low 8 bits of
	    // a char are written, in lowercase hex: a space gives %20.
	    if (c <= ' ' || c >= 0x7f || c == '"' || c == '<' || c == '>' || c == '%') {
		sb.append('%');
		sb.append(Character.forDigit((c >> 4) & 0xf, 16));
		sb.append(Character.forDigit(c & 0xf, 16));
	    } else
		sb.append(c);
	}
	return sb.toString();
    }

    public InputStream getInputStream() throws IOException {
	connect();
	// After a redirection the owner holds another impl, and the call is passed on to it.
	if (owner.getImpl() != this)
	    return owner.getInputStream();
	return in;
    }

    /**
     * The type the server names, else the one of the path's extension.
     */
    public ContentType getContentType() throws IOException {
	connect();
	if (owner.getImpl() != this)
	    return owner.getContentType();
	String type = header("content-type");
	if (type != null)
	    try {
		// A type ContentType cannot parse falls back to the path's extension.
		return new ContentType(type.trim().toLowerCase());
	    } catch (IOException e) {
	    }
	String path = owner.getURI().getPath();
	return (path == null) ? null : ContentType.find(path);
    }

    public long getContentLength() throws IOException {
	connect();
	if (owner.getImpl() != this)
	    return owner.getContentLength();
	String length = header("content-length");
	if (length != null)
	    try {
		// A missing or unparsable length gives -1.
		return Long.parseLong(length);
	    } catch (NumberFormatException e) {
	    }
	return -1;
    }

    /**
     * The URI after redirections.
     */
    public URI getCanonicalURI() throws IOException {
	connect();
	if (owner.getImpl() != this)
	    return owner.getCanonicalURI();
	return owner.getURI();
    }

    /**
     * Also called between authentication retries, so the socket and stream are cleared for the
     * next request.
     */
    public void close() throws IOException {
	super.close();
	if (socket != null)
	    socket.close();
	in = null;
	socket = null;
    }
}
