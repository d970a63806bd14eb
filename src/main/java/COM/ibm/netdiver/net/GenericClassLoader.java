/*
 * Turns class bytes into classes during content loading. defineClass(byte[]) defines and links a
 * class from raw bytes. loadClass resolves the classes that class refers to, first through
 * Class.forName and otherwise by fetching the canonicalized class file relative to base with a
 * BinaryContentLoader. Both report failures to the client status and return null instead of
 * throwing.
 */
package COM.ibm.netdiver.net;

import java.io.FileOutputStream;

/**
 * ClassLoader of ContentHandlers.
 *
 */
public class GenericClassLoader extends ClassLoader {

    String stupid_way= "(c) Copyright Example Vendor  1997.  All rights reserved.";
    private URI base;
    private UserClient client;

    public GenericClassLoader(UserClient client, URI base) {
	this.base = base;
	this.client = client;
    }
	
    /**
     * Defines and resolves a class; on failure the bytes are dumped
     * to a file named "failed".
     */    
    public synchronized Class defineClass(byte[] data) {
	try {
	    // A null name lets the JVM take the class name from the bytes themselves.
	    Class c = defineClass( null, data, 0, data.length);
	    resolveClass(c);
	    return c;
	} catch (ClassFormatError e) {
            client.setStatus("-" + e.toString() );
	    try { FileOutputStream fos = new FileOutputStream("failed");
	    fos.write(data); fos.close();
	    } catch (Exception _e) { client.setStatus("-" + _e.toString() );}
	} catch (NoClassDefFoundError e) {
            client.setStatus("-" + e.toString() );
	    try { FileOutputStream fos = new FileOutputStream("failed");
	    fos.write(data); fos.close();
	    } catch (Exception _e) { client.setStatus("-" + _e.toString() );}
	}
	return null;
    }
	
    public synchronized Class loadClass(String name, boolean resolve) {
	try {
	    return Class.forName( name ) ;
	} catch (ClassNotFoundException e) {
	    byte[] result = null;
	    URI dst;
	    String classFile = COM.ibm.netdiver.util.Package.canonicalize(name);
	    try {
		// The canonicalized name is composed against base; if that fails, the class is reported as
		// not found by returning null.
		dst = URI.getComposed(base, new URI( classFile ));
	    } catch (MalformedURIException ee) {
		return null;
	    }
	    result = (byte[])new BinaryContentLoader(client, dst ).getContent();
	    if (result == null) return null;
	    Class c = defineClass(null, result, 0, result.length);
	    if (c != null && resolve) resolveClass( c );
	    return c;
	}
    }
}
