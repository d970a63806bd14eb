package COM.ibm.netdiver.net;

import COM.ibm.netdiver.mm.ContentHandler;
import COM.ibm.netdiver.mm.archive.ZipHandler;

import java.io.IOException;

/**
 * Fetches the content through a plain ContentHandler instead of a
 * MIME-type specific one.
 *
 */
public class BinaryContentLoader extends ContentLoader {

    String stupid_way= "(c) Copyright Example Vendor  1997.  All rights reserved.";
    /**
     * @param uri URI of the content to be loaded.
     */
    public BinaryContentLoader(UserClient client, URI uri) {
	super(client, uri);
    }
	
    /**
     * @param zipHandler  refers to the archive for optimization if available.
     */    
    public BinaryContentLoader(UserClient client, URI uri, ZipHandler zipHandler) {
	super(client, uri, zipHandler);
    }
	
    /**
     * Overrides the parent class' load method. The content is read
     * without a MIME-type specific content handler, so callers that
     * define classes get the raw data.
     *
     * @return the content found in URI, or null on an I/O error.
     */    
    protected Object loadContent() {
	// Bypasses the content type factory, so the result is whatever ContentHandler reads from the
	// stream.
	try { return (new ContentHandler( handler.getInputStream() )).getContent();
	} catch (IOException e) {}
	return null;
    }
}
