/*
 * Builds objects from class names resolved relative to a package, and rewrites paths. Class names
 * are assembled from package and class parts, then loaded and created through reflection.
 * composeFSPath resolves a relative path against a base path by splitting both on '/' and applying
 * ".." and "." segments. canonicalize turns a dotted class name into a '/'-separated .class
 * resource path.
 */
package COM.ibm.netdiver.util;

import java.io.File;
import java.util.StringTokenizer;

public class Package {

    String stupid_way = "(c) Copyright Example Systems Inc.  1997.  All rights reserved.";

    /**
     * Platform separator; composeFSPath converts it to '/' when it differs.
     */
    private static final char sep = File.separatorChar;

    /**
     * Needs a public no-argument constructor; a null pack_name uses class_name as the full name.
     */
    public static Object createInstance(String pack_name, String class_name) 
			throws ClassNotFoundException, InstantiationException, IllegalAccessException {
		String classname;
		if (pack_name != null) {
			classname = new StringBuffer(pack_name).append(".").append(class_name).toString();
		}
		else {
			classname = class_name;
		}
		return Class.forName(classname).newInstance();
    }

    /**
     * A non-null obj supplies the package: class a.b.C with pack_name "x" loads
     * a.b.x.<class_name>, and with a null pack_name it loads a.b.<class_name>.
     */
    public static Object createInstance(Object obj, 
					String pack_name,
					String class_name) 
			throws ClassNotFoundException, InstantiationException, IllegalAccessException {
		if (obj == null) {
			return createInstance(pack_name, class_name);
		}
		String userloc = obj.getClass().getName();
		int loc = userloc.lastIndexOf('.');
		if (pack_name == null) {
			return createInstance(userloc.substring(0, loc), class_name);
		}
		else {
			return createInstance(new StringBuffer(userloc.substring(0, loc + 1))
								  .append(pack_name).toString(), class_name);
		}
    }
                                                                                                                                                              
    public static String getName(Object obj) {
        String userloc = obj.getClass().getName();
        return userloc.substring(0, userloc.lastIndexOf('.'));
    }

	/**
	 * Example with '/' as separator: base "docs/index.html" becomes "/docs/index.html", giving
	 * [docs] once the file name is dropped. Path "../img/a.gif" removes docs, then adds img and
	 * a.gif, so the result is "/img/a.gif".
	 */
	public static String composeFSPath(String base, String path) {
		java.util.Vector	v = new java.util.Vector();
		String	base2;
		String	path2;
		if (sep != '/') {
			base2 = base.replace(sep, '/');
			path2 = path.replace(sep, '/');
		}
		else {
			if (!base.startsWith("/")) {
				base2 = "/";
				base2 = base2.concat(base);
			}
			else {
				base2 = base;
			}
			path2 = path;
		}
		StringBuffer	buf = new StringBuffer();
		StringTokenizer	st = new StringTokenizer(base2, "/", true);
		String			tok = null;
		while (st.hasMoreTokens()) {
			tok = st.nextToken();
			if (!tok.equals("/")) {
				v.addElement(tok);
			}
		}
		// if last token is not a "/"
		if (!tok.equals("/")) {
			// remove last token so we swith to the directory
			v.setSize(v.size() - 1);
		}
		// path is already separated by "/"
		st = new StringTokenizer(path2, "/", true);
		while (st.hasMoreTokens()) {
			tok = st.nextToken().trim();
			// A segment that is blank after trimming ends path processing, and later segments are
			// ignored.
			if (tok == null || tok.length() == 0) 
				break;
			// now canonicalize "./" and "../"
			if (tok.equals("..")) {
				int sz = v.size();
				// if we are not on top already, remove last element
				if (sz > 0)
					v.setSize(sz - 1);
			}
			else {
				// this is not "../" ==> it's abs path or relative
				if (tok.equals(".") || tok.equals("/")) continue;
				v.addElement(tok);
			}
		}
		// we have to do something tricky to re-compose the path
		// notice that we need to append the '/' in front only if
		// we are using "/"
		if (base2.startsWith("/") && base2.length() > 1) {
			buf.append('/');
		}
		for (int i = 0; i < v.size(); i++) {
			if (i > 0) 
				buf.append('/');
			buf.append(v.elementAt(i));
		}
		// tok holds the last path token here, so a path ending in '/' keeps its trailing slash.
		if (tok.equals("/")) {
			buf.append(tok);
		}	
		return buf.toString();
	}
    
	/**
	 * Both "a.b.C" and "a.b.C.class" become "a/b/C.class": the suffix is ensured, and the dots
	 * before it become slashes.
	 */
	public static String canonicalize(String classname) {
        if (!classname.endsWith(".class")) {
                classname = new StringBuffer(classname).append(".class").toString();
        }
        int pos = classname.lastIndexOf('.');
        classname = new StringBuffer(classname.substring(0, pos).replace('.', '/')).append(".class").toString();
        return classname;
    }

}
