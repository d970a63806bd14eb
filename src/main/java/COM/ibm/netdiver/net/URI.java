package COM.ibm.netdiver.net;

import COM.ibm.netdiver.util.Char;
import COM.ibm.netdiver.util.Constant;
import COM.ibm.netdiver.util.Vector;

import java.io.File;
import java.io.IOException;

/**
 * URI parses an uniform resource identifier (URI).
 *
 */

public final class URI implements Constant
{
String stupid_way = "(c) Copyright Example Vendor.  1997.  All rights reserved.";
/** Path type: T_net, T_abs or T_rel. */
int pathType;
/** Scheme.  'http', 'gopher', ... */
String scheme;
/** Working path. */
String path;
/** Network location, host[:port]. */
String net_loc;
/** Absolute path for URI without scheme. */
String abs_path;
/** Fragment. */
String fragment;
/** Queries. */
String query;
/** Parameters. */
Vector params;

private String string;
private int length;
private String host;
private int port;

/** File separator. */
private static final char sep = File.separatorChar;
/** File scheme. */
private static final String filescheme = "file";
/** Character types. */
private static final byte[] ctype = new byte[128];
/** Character flag. uchar = unreserved + '%'; */
private static final int C_uchar = 1;
/** * Character flag. pchar = unreserved + ( ":" / "@" / "&" / "=" / "+" ); */
private static final int C_pchar = 3;
/** * Character flag.  reserved = ";" / "/" / "?" / ":" / "@" / "&" / "=" / "+"; */
private static final int C_reserved = 4;
/** * Character flag.  net_loc = pchar + ";" + "?"; */
private static final int C_net_loc = 8;
/** * Character flag.  param = pchar + "/"; */
private static final int C_param = 16;
/** * Character flag.  scheme = (alpha | digit | "+" | "-" | "."); */
private static final int C_scheme = 32;

/** Path type: network path ("//net_loc/..."). */
public static final int T_net = 1;
/** Path type: absolute path ("/..."). */
public static final int T_abs = 2;
/** Path type: relative path. */
public static final int T_rel = 3;

/* map each character to possible types. */
static {
    // Builds a flag table for the 7-bit range; characters at 128 and above are never looked up
    // here and advance() lets them through.
    for (int i = 0; i < 128; i++) {
	char c = (char) i;
	int k = 0;

	// Every pchar is also a uchar, so C_pchar (3) carries the C_uchar bit too; a scan for C_uchar
	// alone also accepts all pchars.
	if (is_pchar(c))
	    k |= C_uchar | C_pchar;
	if (is_unreserved(c))
	    k |= C_uchar;
	if (is_reserved(c))
	    k |= C_reserved;
	if (Char.isalnum(c) || c == '+' || c == '-' || c == '.')
	    k |= C_scheme;
	if (is_pchar(c) || c == ';' || c == '?')
	    k |= C_net_loc;
	if (is_pchar(c) || c == '/')
	    k |= C_param;
	// '%' gets only the uchar flag; advance() then checks that two hex digits follow it.
	if (c == '%')
	    k |= C_uchar;

	ctype[i] = (byte) k;
    }
}

/** 
 * pchar = unreserved + ( ":" / "@" / "&" / "=" / "+" ). 
 */
static boolean is_pchar(char c)
{
    return (is_unreserved(c) || c == ':' || c == '@' || c == '&' || c == '=' || c == '+');
}

/** 
 * unreserved = alphanum + safe + extra + national. 
 */
static boolean is_unreserved(char c)
{
    return (Char.isalnum(c) || is_safe(c) || is_extra(c) || is_national(c));
}

/** 
 * reserved = ";" / "/" / "?" / ":" / "@" / "&" / "=" / "+".  
 */
static boolean is_reserved(char c) 
{
    return (c == ';' || c == '/' || c == '?' || c == ':' || c == '@' || c == '&' || c == '=' || c == '+');
}

/** 
 * extra    = "!" / "*" / "'" / "(" / ")" / ",". 
 */
static boolean is_extra(char c)
{
    return (c == '!' || c == '*' || c == '\'' || c == '(' || c == ')' || c == ',');
}

/** 
 * safe = "$" / "-" / "_" / ".". 
 */
static boolean is_safe(char c)
{
    return (c == '$' || c == '-' || c == '_' || c == '.');
}

/**
 * unsafe = control + " " / <"> / "#" / "%" / "<" / ">". 
 */

static boolean is_unsafe(char c)
{
    return (Char.iscntrl(c) || c == ' ' || c == '"' || c == '#' || c == '%' || c == '<' || c == '>');
}

/**
 * national = anything not alphanum, reserved, extra, safe or unsafe. 
 */
static boolean is_national(char c) 
{
    // Defined by exclusion, so any 7-bit character outside the other classes counts as unreserved.
    return !(Char.isalnum(c) || is_reserved(c) || is_extra(c) || is_safe(c) || is_unsafe(c));
}

/** 
 * Unescapes an input uri.
 *
 * @param s the escaped string
 */

static String unEscape(String s) throws MalformedURIException
{
    StringBuffer sb = new StringBuffer();
    int length = s.length();
    int i = 0;

    while (i < length)
	if (s.charAt(i) == '%') {
	    // A '%' needs two hex digits after it; a short or non-hex tail throws with the rest of the
	    // input from the '%' on.
	    if (i + 3 > length || !Char.isxdigit(s.charAt(i + 1)) || !Char.isxdigit(s.charAt(i + 2)))
		throw new MalformedURIException(s.substring(i));

	    // Each escape becomes one char of value 0 to 255, for example "%41" gives 'A'.
	    sb.append((char) Integer.parseInt(s.substring(i + 1, i + 3), 16));
	    i += 3;
	} else
	    sb.append(s.charAt(i++));

    return sb.toString();
}

public URI()
{
}

/** 
 * Constructs an URI for a string url.
 */

public URI(String uri_string) throws MalformedURIException
{
    string = uri_string;
    length = string.length();

    // advance() reads two chars past a '%' without a bounds check, so a trailing "%4" ends up here
    // and is reported as a malformed URI.
    try {
	parse(0);
    } catch (StringIndexOutOfBoundsException e) {
	throw new MalformedURIException(string);
    }
}

/**
 * Constructs an URI with base context and spec.
 */

public URI(URI base, URI rel) throws MalformedURIException
{
    // Only a relative, non-network URI can be resolved against an absolute base.
    if (!base.isAbsolute() || rel.pathType == T_net)
	throw new MalformedURIException();

    // Scheme and network location are copied from base when rel has no scheme; abs_path is never set.
    if (!rel.isAbsolute()) {
	pathType = base.pathType;
	scheme = base.scheme;
	net_loc = base.net_loc; // abs_path is left out
    }

    fragment = rel.fragment;
    path = rel.path;
    params = rel.params;
    query = rel.query;
}

/**
 * Parses the uniform resource identifier.
 */

protected int parse(int i) throws MalformedURIException
{
    int delim = advance(C_scheme, i);

    // A scheme needs at least one character and a ':' right after it; otherwise the whole string
    // is parsed as a path.
    if (delim > i && delim < length && string.charAt(delim) == ':') {
	// scheme : "abs_path"
	scheme = unEscape(string.substring(i, delim));

	// The text after the scheme is kept in decoded form as abs_path and then parsed again from
	// that point; delim moves past it.
	int end = advance(C_uchar | C_reserved, delim + 1);
	if (end > delim + 1) {
	    abs_path = unEscape(string.substring(delim + 1, end));
	    parse(delim + 1);
	    delim = end;
	}
    } else if (string.charAt(i) == '/') {
	if (length > i + 1 && string.charAt(i + 1) == '/') {
	    pathType = T_net;

	    // network part;
	    delim = advance(C_net_loc, i + 2);
	    if (delim > i + 2)
		net_loc = string.substring(i + 2, delim);

	    if (delim < length && string.charAt(delim) == '/') {
		if (delim + 1 < length)
		    delim = parse_rel_path(delim + 1);
		// Correct path name
		if (path != null && scheme != null && scheme.equals(filescheme) && sep == '/')
		    if (!path.startsWith("/"))
			path = "/" + path;
	    }
	} else { // absolute path
	    pathType = T_abs;
	    // File URIs keep the leading '/' in path; other schemes drop it, so "/a" gives path "a".
	    if (scheme != null && scheme.equals(filescheme)) {
		if (length > i)
		    delim = parse_rel_path(i);
	    } else {
		if (length > i + 1)
		    delim = parse_rel_path(i + 1);
	    }
	}
    } else {
	pathType = T_rel;

	// A fragment-only reference ("#name") has no path.
	if (string.charAt(i) != '#')
	    delim = parse_rel_path(i);
    }

    // A fragment is taken only when at least one character follows the '#'.
    if (delim + 1 < length && string.charAt(delim) == '#') {
	int end = advance(C_uchar | C_reserved, delim + 1);
	if (end > delim + 1) {
	    fragment = unEscape(string.substring(delim + 1, end));
	    delim = end;
	}
    }
    return delim;
}

protected int parse_rel_path(int i) throws MalformedURIException
{
    int start = i;
    int end = advance(C_pchar, i);

    // Slash-separated segments are taken one after another, so "a/b;p?q" gives path "a/b".
    if (end > 0) {
	// skip all the slashes
	for (i = end; i < length && string.charAt(i) == '/'; )
	    i = advance(C_pchar, i + 1);

	path = unEscape(string.substring(start, i));
    }

    // Empty paths default to "/".
    if (path == null)
	path = "/";

    // greedy; empty parameters are skipped
    while (i + 1 < length && string.charAt(i) == ';') {
	i++;
	end = advance(C_param, i);
	if (end > i) {
	    if (params == null)
		params = new Vector();
	    params.addElement(unEscape(string.substring(i, end)));
	}
	i = end;
    }
    if (i + 1 < length && string.charAt(i) == '?') {
	end = advance(C_uchar | C_reserved, i + 1);
	if (end > i + 1) {
	    // Kept as written: its escapes separate the names and values of a form.
	    query = string.substring(i + 1, end);
	    i = end;
	}
    }

    return i;
}

private int ctype(int c)
{
    // Masks with octal 0177, so only values 0 to 127 index the table.
    if (((c) & ~0177) == 0)
	return ctype[c];
    else
	return 0;
}

/**
 * Advance from the start point.
 */

int advance(int type, int i) throws MalformedURIException
{
    for (; i < length; i++) {
	char c = string.charAt(i);

	// A '%' skips its two digits without decoding; this reads past the end of the string on a
	// short tail.
	if ((type & C_uchar) != 0 && c == '%') {
	    if (!Char.isxdigit(string.charAt(i + 1)) || !Char.isxdigit(string.charAt(i + 2)))
		throw new MalformedURIException(string.substring(i));

	    i += 2;
	} else if (c >= 0 && c < 128 && (type & ctype[c]) == 0)
	    return i;

    }
    return i;
}

/**
 * Whether the URI is absolute or not.
 */

public boolean isAbsolute()
{
    return (scheme == null) ? false : true;
}

/**
 * Gets URI scheme.
 */

public String getScheme()
{
    return scheme;
}

/**
 * Gets working path.
 */

public String getPath()
{
    return path;
}

/**
 * Gets working absolute path.
 */

public String getAbsPath()
{
    return abs_path;
}

/**
 * Gets the <p>host:port</p> part.
 *
 * @see java.net.URL
 */

public String getNetLoc()
{
    return net_loc;
}

/**
 * Gets the fragment.
 */

public String getFragment()
{
    return fragment;
}

/**
 * Gets the query.
 */

public String getQuery()
{
    return query;
}

/**
 * Gets the parameter vector.
 */

public Vector getParams()
{
    return params;
}

/**
 * Gets the path type.
 */

public int getPathType()
{
    return pathType;
}

/**
  Gets the host part from net_loc.
  */

public String getHost()
{
    // Host and port are parsed from net_loc on the first call and cached; a non-numeric port
    // throws NumberFormatException.
    if (host == null && net_loc != null) {
	int i = 0;
	while (i < net_loc.length() && net_loc.charAt(i) != ':')
	    ++i;
	host = net_loc.substring(0, i);
	// port
	if (i < net_loc.length())
	    port = Integer.parseInt(net_loc.substring(i + 1));
    }

    return host;
}

/**
  Gets the port: default is 80.
  */

public int getPort()
{
    if (host == null && net_loc != null)
	getHost();

    // Zero or a negative port falls back to 80 and is stored that way.
    return port = (port > 0) ? port : 80;
}

public String toExternalForm()
{
    return toExternalForm(true);
}

public String toExternalForm(boolean withScheme)
{
    return toExternalFormInternal(withScheme, true);
}

public String toExternalFormWithoutFragment()
{
    return toExternalFormWithoutFragment(true);
}

public String toExternalFormWithoutFragment(boolean withScheme)
{
    return toExternalFormInternal(withScheme, false);
}

private String toExternalFormInternal(boolean withScheme, boolean withFragment)
{
    StringBuffer sb = new StringBuffer();

    if (withScheme) {
	if (scheme != null) {
	    sb.append(scheme);
	    sb.append(':');
	}
	if (pathType == T_net) {
	    sb.append("//");
	    if (net_loc != null)
		sb.append(net_loc);
	}
    }
    // A '/' is added for net paths and for absolute paths that parse stored without it (all but
    // file paths), and also when pathType is 0 on the result of the (URI, URI) constructor.
    if (pathType != T_rel && (pathType != T_abs || !filescheme.equals(scheme))) {
	sb.append('/');
    }

    if (path != null)
	sb.append(path);
    if (params != null)
	sb.append(toString(params));
    if (query != null) {
	sb.append('?');
	sb.append(query);
    }

    if (withFragment && fragment != null) {
	sb.append('#');
	sb.append(fragment);
    }
    return sb.toString();
}

/**
 * Prints the URI object.
 */

public void print() throws IOException
{
    System.out.println("is_absolute=" + toString(isAbsolute()));
    System.out.println("scheme=" + scheme);
    System.out.println("path=" + path);
    System.out.println("abs_path=" + abs_path);
    System.out.println("net_loc=" + net_loc);
    System.out.println("fragment=" + fragment);
    System.out.println("params=" + toString(params));
    System.out.println("query=" + query);

    String m;

    switch (pathType) {
    case T_net:
	m = "net";
	break;
    case T_abs:
	m = "abs";
	break;
    case T_rel:
	m = "rel";
	break;
    default:
	m = "?";
    }

    System.out.println("path_type=" + m);
    if (pathType == T_net) {
	System.out.println("host=" + getHost());
	System.out.println("port=" + Integer.toString(getPort()));
    }
}

/**
  Translates a vector to string.
  */

static String toString(Vector v)
{
    if (v == null)
	return null;
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < v.size(); i++) {
	sb.append(";" + v.elementAt(i));
    }
    return sb.toString();
}

/**
  Translates a boolean to string
  */

static String toString(boolean b)
{
    return (b) ? "true" : "false";
}

public int hashCode() {
    // Only instances built from a string use that string's hash; equals is not overridden.
    if (string != null)
	return string.hashCode();
    else
	return super.hashCode();
}

/**
  Composes a relative URI with an absolute base URI.
  Returns <code>rel</code> itself if <code>base</code> is null
  or <code>rel</code> is absolute.
  @return the new composed URI
  @exception COM.ibm.netdiver.net.MalformedURIException if base is not absolute
  @see COM.ibm.netdiver.net.URI
  */

public static URI getComposed(URI base, URI rel) throws MalformedURIException {
    if (base == null || rel.isAbsolute())
	return rel;
    if (!base.isAbsolute())
	throw new MalformedURIException();

    URI uri = new URI();
    uri.pathType = base.pathType;
    uri.scheme = base.scheme;
    uri.net_loc = base.net_loc;
    uri.path = rel.path;
    uri.fragment = rel.fragment;
    uri.params = rel.params;
    uri.query = rel.query;

    // A network rel takes its own net_loc; a relative rel path is joined with the base path, which
    // defaults to "/".
    switch (rel.pathType) {
    case T_net:
	uri.net_loc = rel.net_loc;
	break;
    case T_rel:
	String basePath = (base.path != null) ? base.path : "/";
	// Without a path (a fragment-only reference) the base document is kept.
	uri.path = (rel.path != null) ? COM.ibm.netdiver.util.Package.composeFSPath(basePath, rel.path) : basePath;
	// composeFSPath gives a leading '/', which only file paths keep (see parse).
	if (!filescheme.equals(uri.scheme) && uri.path.startsWith("/"))
	    uri.path = uri.path.substring(1);
	break;
    case T_abs:
	// parse drops the leading '/' of an absolute path, which file paths keep.
	if (filescheme.equals(uri.scheme) && uri.path != null)
	    uri.path = "/" + uri.path;
	break;
    default:
	break;
    }

    return uri;
}
}

/**
 * End of URI.java
 */
