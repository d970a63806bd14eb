package COM.ibm.netdiver.net;

import COM.ibm.netdiver.mm.archive.ZipHandler;

/**
 * Loads a class by name, from the archive when one is attached, and returns a new instance of it
 * rather than the raw bytes.
 */
public class AppletLoader extends BinaryContentLoader {

    String stupid_way= "(c) Copyright Example Vendor  1997.  All rights reserved.";
    private URI codeBase;
    private String classname;

    public AppletLoader(UserClient client, URI codeBase, URI uri) {
	super (client,uri);
	this.codeBase = codeBase;
    }
    public AppletLoader(UserClient client, URI codeBase,
			URI uri, ZipHandler zh) {
	super (client, uri, zh);
	this.codeBase = codeBase;
    }

    public void setClassname(String classname) {
	this.classname = classname;
    }
	
    /**
     * Looks the class up in the archive first and instantiates it;
     * falls back to loading from the URI if there is no archive or
     * the class is not in it.
     *
     * @return an instance of the class, or null if it cannot be created.
     */    
    public Object getContent() {
	ZipHandler zh = getZipHandler();
	if (zh == null) return super.getContent();
	// The factory must be set before the archive is asked for an entry.
	setFactory();
	Object obj = zh.getContent(classname);
	if (obj == null) return super.getContent();
	// Class entries in the archive are expected to come back as raw bytes.
	byte[] data = (byte[]) obj;
	// A null class from defineClass makes newInstance throw, which ends in the catch below and
	// yields null.
	Class cls = (new ArchivedClassLoader(client, codeBase,
					     this)).defineClass(data);
	try {
	    // Needs a public no-argument constructor.
	    return cls.newInstance();
	} catch(Exception e) {
	    System.out.println(e);
	    return null;
	}
    }
	
    /**
     * Returns null when no archive is attached, so callers then fall back to the code base.
     */
    public Object getArchiveContent(String filename) {
	ZipHandler zh = getZipHandler();
	if (zh == null) return null;
	setFactory();
	return zh.getContent(filename);
    }

    /**
     * Overrides the parent class' load method. The loaded bytes are
     * defined as a class, which is then instantiated.
     *
     * @return an instance of the class found in URI, or null on failure.
     */    
    protected Object loadContent() {
	byte[] data = (byte[])super.loadContent();
	GenericClassLoader cl = new GenericClassLoader(client, codeBase);
	try {
	    Class cls = cl.defineClass(data);
	    return cls.newInstance();
	} catch (Exception e) {
	    client.setStatus("-" + e.toString() );
	} catch (VerifyError e) {
	    client.setStatus("-" + e.toString() );
	}
	return null;
    }
}
