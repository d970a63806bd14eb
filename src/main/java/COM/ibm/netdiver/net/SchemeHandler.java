/*
 * Picks and drives the SchemeImpl that fetches a URI. The constructor builds it through
 * Package.createInstance from the scheme name plus "Impl", or uses an appletImpl under a foreign
 * security manager, and initializes it with this handler. Stream, type, length, canonical URI and
 * close calls are forwarded to that impl. getContentHandler wraps the stream and content type in a
 * handler from a ContentHandlerFactory, which is created on first use and shared by all instances.
 * Proxies come from constructor arguments or the system property proxy.<scheme>.
 */
package COM.ibm.netdiver.net;

import COM.ibm.netdiver.browser.NdSecurityManager;
import COM.ibm.netdiver.mm.ContentHandler;
import COM.ibm.netdiver.mm.ContentHandlerFactory;
import COM.ibm.netdiver.mm.ContentType;
import COM.ibm.netdiver.net.scheme.appletImpl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Factory class for SchemeImpl's
 *
 */
public final class SchemeHandler {
	
	String stupid_way= "(c) Copyright Example Vendor  1997.  All rights reserved.";
    SchemeImpl	 impl;
    String  scheme;
    URI     uri;
    URI	local;
    UserClient  userClient;
    boolean othersecurity;
   
    static ContentHandlerFactory  contentHandlerFactory;
    /**
     * While true, the URI-only constructor also reads a proxy from the proxy.<scheme> system
     * property, unless a foreign security manager is active.
     */
    static boolean configProxyInProperty=true;
    public SchemeHandler(URI uri) throws IOException {
		this.uri = uri;
		SecurityManager manager = System.getSecurityManager();
		// under a foreign security manager everything goes through the applet scheme
		if ( (manager != null) && (!(manager instanceof NdSecurityManager)) ) {
			othersecurity = true;
			scheme = "applet";
			impl = new appletImpl(uri);
			impl.initialize(this);
		} else {
	    othersecurity = false;
	    scheme = uri.getScheme();
	    try {
		impl = (SchemeImpl)COM.ibm.netdiver.util.Package.createInstance(this, "scheme",
			scheme + "Impl");
		impl.initialize(this);
	    } catch (ClassNotFoundException e) {
                // Each failure to create the impl class is reported as SchemeNotAvailableException
                // carrying the scheme name.
                throw new SchemeNotAvailableException(scheme);
	    } catch (IllegalAccessException e1) {
                throw new SchemeNotAvailableException(scheme);
	    } catch (InstantiationException e2) {
                throw new SchemeNotAvailableException(scheme);
	    }
	    if ( (configProxyInProperty) )
		setProxyInProperty("proxy");
		}
	}
    public SchemeHandler(URI uri, URI proxy) throws IOException {
	this(uri);
	impl.setProxy( proxy );
    }
    public SchemeHandler( URI uri, Hashtable proxies) throws IOException {
	this(uri);
	// proxies is keyed by scheme name; a missing entry sets a null proxy, which replaces any proxy
	// already read from the system property.
	impl.setProxy( (URI) proxies.get(scheme) );
    }
    public SchemeHandler(URI uri, String proxyName) throws IOException {
	this(uri);
	setProxyInProperty(proxyName);
    }
    public SchemeHandler(UserClient client, URI uri) throws IOException {
	this(uri);
	this.userClient = client;
    }
    private void setProxyInProperty(String proxy) throws IOException {
	String _proxy;
	if (!othersecurity) {
	_proxy = System.getProperty( proxy + "." + scheme );
	} else {
		// Under a foreign security manager, properties are not read and the literal "proxy"
		// becomes the proxy URI.
		_proxy="proxy";
	}
	if (_proxy != null) impl.setProxy( new URI( _proxy ));
    }
    public InputStream getInputStream() throws IOException {
	
	return impl.getInputStream();
    }
    public String getScheme() { return scheme; }
	
    public URI getCanonicalURI() throws IOException {
	return impl.getCanonicalURI();
    }
    public ContentHandler getContentHandler() throws IOException {
	if (contentHandlerFactory == null)
	    contentHandlerFactory = new ContentHandlerFactory();
	if (userClient != null )
	return contentHandlerFactory.createContentHandler(
	    getInputStream(),
	    getContentType(),
	    userClient);
	else
	    return contentHandlerFactory.createContentHandler(
	    getInputStream(),
	    getContentType());
	}
    public ContentType getContentType()throws IOException {
	return impl.getContentType();
    }
    public long getContentLength() throws IOException {
	return impl.getContentLength();
    }
    public URI getLocalHost() { return local; }
    public void setStatus(int num) {}
    public URI getURI() { return uri; }
    public boolean isHTTP() {
	return impl.isHTTP();
    }
    public SchemeImpl getImpl()
    {
        return impl;
    }
    public void redirect(SchemeHandler redirector)
    {
        // Later stream, type and length calls read from the redirect target, while scheme and uri
        // still describe the original request.
        impl  = redirector.getImpl();
    }

    public void close() throws IOException {
	impl.close();
    }

    public UserClient userClient() { return userClient;}

    public ContentHandlerFactory getFactory() {
	if (contentHandlerFactory == null)
	    contentHandlerFactory = new ContentHandlerFactory();
	return contentHandlerFactory;
    }
}
