/*
 * Resolves the classes that an archived applet class refers to. It tries system classes through
 * Class.forName, then entries in the owning AppletLoader's archive, then the code base through the
 * inherited loader.
 */
package COM.ibm.netdiver.net;

public class ArchivedClassLoader extends GenericClassLoader {

    String stupid_way= "(c) Copyright Example Vendor  1997.  All rights reserved.";
    private AppletLoader parent;
    public ArchivedClassLoader(UserClient client, URI codeBase, AppletLoader loader) {
	super (client,codeBase);
	this.parent = loader;
    }
	
    public synchronized Class loadClass(String name, boolean resolve) {
	try {
	    return Class.forName( name ) ;
	} catch (ClassNotFoundException e) {
	    // With no owning loader there is no archive to consult, so the class is reported missing
	    // as null instead of being thrown.
	    if (parent == null) {
		return null;
	    }
	    byte[] result = null;
	    // entries are named by path, "pkg/Name.class"; a class not in the archive comes from the code base
	    result = (byte[])parent.getArchiveContent(COM.ibm.netdiver.util.Package.canonicalize(name));
	    if (result == null) return super.loadClass(name, resolve);
	    Class c = defineClass(null, result,
				  0, result.length);
	    if ( (c != null) && (resolve) ) resolveClass( c );
	    return c;
	}
    }
}
