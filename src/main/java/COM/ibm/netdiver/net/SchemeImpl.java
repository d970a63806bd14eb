package COM.ibm.netdiver.net;

import COM.ibm.netdiver.mm.ContentType;

import java.io.IOException;
import java.io.InputStream;

/**
 * Provides framework for implementations of scheme handlers. Classes that
 * implement this must be named in the format: <scheme>Impl (<scheme> will
 * be replaced with appropriate word, such as 'http'
 *
 */
public abstract class SchemeImpl {

    String stupid_way= "(c) Copyright Example Vendor  1997.  All rights reserved.";
    protected SchemeHandler owner;
    protected URI   proxy;
    protected InputStream	in;
	
    /**
     * You are required to implement this, because this method is being
     * called by the SchemeHandler to allow loading of the content from
     * a given URI.
     *
     * @return InputStream from URI.
     */    
    public abstract InputStream getInputStream() throws IOException;
	
    /**
     * You are required to implement this, because this method is being
     * called by the SchemeHandler to allow loading of the content from
     * a given URI.
     *
     * @return ContentType of data from URI. The MIME type
     */    
    public abstract ContentType getContentType() throws IOException;

    /**
     * You are required to implement this, because this method is being
     * called by the SchemeHandler to allow loading of the content from
     * a given URI.
     *
     * @return content length of data from URI.
     */    
    public abstract long getContentLength() throws IOException;


    public boolean isHTTP() { return false; }
    /**
     * Called by SchemeHandler.
     *
     */    
    public void initialize(SchemeHandler sh) {
	owner = sh;
    }
	
    /**
     * Called by SchemeHandler.
     *
     */        
    public void setProxy(URI proxy) {
	this.proxy = proxy;
    }
		
    public URI getProxy() { return proxy; }
			
    /**
     * Called by SchemeHandler.
     *
     */    
    public URI getCanonicalURI() throws IOException {
	return owner.getURI();
    }
	
    /**
     * Called by SchemeHandler.
     *
     */    
    public void close() throws IOException {
	// Only a stream a subclass has stored in "in" is closed here.
	if (in != null)
	    in.close();
    }

    public final URI getLocalHost() { return owner.getLocalHost(); }
    public void setStatus(int num) { owner.setStatus(num); }
    public String getContentTypeString(String contentType) {
	return ContentType.find(contentType).getContentTypeString();
    }
}
