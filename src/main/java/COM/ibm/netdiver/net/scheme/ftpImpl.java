package COM.ibm.netdiver.net.scheme;

import COM.ibm.netdiver.mm.ContentType;
import COM.ibm.netdiver.net.SchemeImpl;
import COM.ibm.netdiver.net.URI;
import COM.ibm.netdiver.net.UserClient;
import COM.ibm.netdiver.net.ftp.FtpCommand;
import COM.ibm.netdiver.net.ftp.FtpConstants;
import COM.ibm.netdiver.net.ftp.FtpHosts;
import COM.ibm.netdiver.net.ftp.FtpTransaction;

import java.io.IOException;
import java.io.InputStream;

/**
 * Scheme implementation for "ftp:" URIs. Logs in (anonymously unless
 * the server asks for a userid and password), keeps the command
 * connection of each host for later requests, and gives a file, or a
 * directory as a listing page (see FtpDocGenerator).
 *
 */
public class ftpImpl extends SchemeImpl implements FtpTransaction, FtpConstants {

    /** The open command connections, one per host. */
    private static FtpHosts hosts;

    private FtpCommand ftpCmd;
    private String fileName;
    private IOException failure;
    private boolean fetched;

    /**
     * Finds or opens the command connection of the URI's host, then
     * fetches the file or the directory listing.
     */
    private void fetch() throws IOException {
	// Fetches once per instance; a failure is kept and thrown again on every later call.
	if (fetched) {
	    if (failure != null)
		throw failure;
	    return;
	}
	fetched = true;
	try {
	    URI uri = owner.getURI();
	    if (uri.getPath() == null)  // "ftp://host" is the top directory, as "ftp://host/"
		uri = new URI(uri.toExternalFormWithoutFragment());
	    String host = uri.getNetLoc();  // connections are kept by host and port
	    FtpCommand cmd = new FtpCommand(this);
	    FtpCommand active;
	    // the new connection is locked before others can find it, until it is logged in
	    synchronized (cmd) {
		// This class lock guards only the shared hosts table. In this class it is never held while
		// waiting for a connection lock.
		synchronized (ftpImpl.class) {
		    active = (hosts == null) ? null : hosts.getFtpFromHost(host);
		    if (active == null) {
			// A true return from addActiveHost is taken as no room for another connection.
			if (hosts == null)
			    hosts = new FtpHosts(owner, host, cmd);
			else if (hosts.addActiveHost(host, cmd))
			    throw new IOException("ftp: too many connections");
		    }
		}
		// A new connection is logged in and used while still locked, so another request for the
		// same host waits until the login has ended.
		if (active == null) {
		    login(cmd, uri, host);
		    fetch(cmd, uri);
		    return;
		}
	    }
	    synchronized (active) {
		// Any answer other than RET_TRUE replaces the kept connection with the new one.
		if (active.isActiveConnection() != RET_TRUE) {
		    // the server has closed the connection: open it again
		    synchronized (ftpImpl.class) {
			hosts.replaceFtp(host, cmd);
		    }
		    login(cmd, uri, host);
		    active = cmd;
		}
		fetch(active, uri);
	    }
	} catch (IOException e) {
	    failure = e;
	    throw e;
	}
    }

    private void login(FtpCommand cmd, URI uri, String host) throws IOException {
	ftpCmd = cmd;
	// A failed connection or login is dropped from the table, so the next request opens a fresh
	// one.
	if (cmd.connection(uri.getHost(), uri) != RET_TRUE || cmd.login() != RET_TRUE) {
	    synchronized (ftpImpl.class) {
		hosts.removeFtp(cmd);
	    }
	    ftpCmd = null;
	    throw new IOException("ftp: cannot log in to " + host);
	}
    }

    /** Called with the connection locked, as FtpCommand keeps the state of one request. */
    private void fetch(FtpCommand cmd, URI uri) throws IOException {
	// Set before the request so that getAuth and getContentLength use the connection this request
	// ran on.
	ftpCmd = cmd;
	cmd.setFileName(uri, uri.getNetLoc());
	if (cmd.getFtpContents(uri) != RET_TRUE)
	    throw new IOException("ftp: cannot get " + uri.toExternalForm());
	fileName = cmd.getFileName();
	in = cmd.getInputStream();
    }

    public InputStream getInputStream() throws IOException {
	fetch();
	return in;
    }

    /**
     * text/html for a directory listing, otherwise the type of the file
     * name's extension (null when unknown).
     */
    public ContentType getContentType() throws IOException {
	fetch();
	// Compared by reference: only the DIR constant itself marks a listing.
	if (fileName == DIR)
	    return new ContentType("text", "html");
	return ContentType.find(fileName);
    }

    public long getContentLength() throws IOException {
	fetch();
	return ftpCmd.getContentLength();
    }

    /**
     * A directory's URI gets a trailing '/', so that the relative
     * links of its listing resolve inside it.
     */
    public URI getCanonicalURI() {
	// A failed fetch is not thrown here; the URI is then returned as given.
	URI uri = owner.getURI();
	try {
	    fetch();
	    String s = uri.toExternalFormWithoutFragment();
	    if (fileName == DIR && !s.endsWith("/")) {
		s = s + "/";
		if (uri.getFragment() != null)
		    s = s + "#" + uri.getFragment();
		return new URI(s);
	    }
	} catch (IOException e) {
	}
	return uri;
    }

    /**
     * Called back by FtpCommand.login(): the userid or password kept
     * for the host (asked from the user when force is set); the
     * anonymous password is the user's mail address.
     */
    public String getAuth(int which, boolean force) {
	// ftpCmd is set by login() before cmd.login() calls back here.
	String auth = hosts.getFtpAuth(ftpCmd, which, force);
	// Only the anonymous password has a fallback; a userid, or a forced ask, may come back null.
	if (auth == null && which == PASS && !force) {
	    UserClient client = owner.userClient();
	    auth = (client != null && client.getMailAddress() != null)
		? client.getMailAddress() : "guest@";
	}
	return auth;
    }

    public void close() throws IOException {
	super.close();
	if (ftpCmd != null)
	    synchronized (ftpImpl.class) {
		hosts.terminateHost(ftpCmd);
	    }
	ftpCmd = null;
    }
}
