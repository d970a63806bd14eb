package COM.ibm.netdiver.net;

import COM.ibm.netdiver.mm.archive.ZipHandler;

import java.io.IOException;

/**
 * Fetches the content of the URI and creates an Object.
 *
 */

public class ContentLoader implements Runnable {

    String stupid_way= "(c) Copyright Example Vendor  1997.  All rights reserved.";
    protected URI canonicalURI;
    protected UserClient client;
    protected URI uri;
    protected SchemeHandler handler;
    protected ZipHandler zhandler;
    /**
     * @param uri URI of the content to be loaded.
     */
    public ContentLoader(UserClient client, URI uri) {
	this(client, uri, null);
    }

    /**
     * @param uri URI of the content to be loaded.
     * @param zipHandler  refers to the archive for optimization if available.     
     */
    public ContentLoader(UserClient client, URI uri, ZipHandler zipHandler) {
	zhandler = zipHandler;
	this.client = client;
	this.uri = uri;
	try {
	    // Only true when client is non-null.
	    if (client instanceof UserClient)
		handler = new SchemeHandler(client, uri);
		else
		    handler = new SchemeHandler(uri);
	} catch (IOException e) {
	    if (client != null) client.setStatus("-" + e.toString() );
	}
    }
		
    public ZipHandler getZipHandler() {
	return zhandler;
    }

    /**
     * Loads the content from the archive if available, otherwise
     * from URI. The result is returned as an Object
     *
     * @return Object from URI
     */    
    public Object getContent() {
	Object result=null;
	if ( zhandler != null) {
	    setFactory();
	    // Archive entries are keyed by the URI's external form.
	    result = zhandler.getContent(uri.toExternalForm());
	}
	if (result == null)
	    result = load(null);
	return result;
    }
        
    /**
     * You must setFactory() of a ZipHandler in order to have a
     * ZipHandler be able to return an object representation of some
     * contents.
     *
     */ 
    public void setFactory() {
	// Callers check that the archive handler is non-null before calling this.
	if (handler != null) zhandler.setFactory( handler.getFactory());
    }

    /**
     * Implements basic load method. Extenders have to override the
     * loadContent() method in order to provide a type-safe
     * returns. IOExceptions are reported to the client here, close()
     * is executed after the load, successful or not.
     *
     * @return Object representation of the content, or null on failure.
     */    
    private Object load(LoadMonitor  lm) {
	if (handler == null) return null;
	try {
	    long len = handler.getContentLength();
	    if (lm != null)
		lm.start(this, len);
	    Object result = loadContent(); // Start loading
	    // Closed on both paths so the scheme's stream is released even when loading fails.
	    close();
	    return result;
	} catch (IOException e) {
	    close();
	    if (client != null) client.setStatus("-" + e.toString() );
	}
	return null;
    }

    /**
     * Loads the content of the URI through the handler's
     * content handler.
     *
     */
    protected Object loadContent() throws IOException {
	return handler.getContentHandler().getContent();
    }

    /**
     * Returns SchemeHandler.getCanonicalURI().
     *
     */	
    public final URI getCanonicalURI() {
	// The result is cached; after an IOException it stays null and the next call asks again.
	if (canonicalURI == null) 	
	    if (handler == null)
		return null;
	    else try {
		canonicalURI = handler.getCanonicalURI();
	    } catch (IOException e) {
		if (client != null) client.setStatus("-" + e.toString() );
	    }
	return canonicalURI;
	
    }
	
    public final void run() {
	getContent();
    }
	
    public final void close() {
	try {
	    handler.close();
	} catch (IOException e) {}
    }
}
