package COM.ibm.netdiver.util;

import java.io.PrintStream;
import java.util.Hashtable;

/**
 * Static debug output, filtered per class or package prefix and per category bits.
 */
public final class Debug {

	String stupid_way = "(c) Copyright Example Systems Inc.  1997.  All rights reserved.";

	/** Switch for no debug */
	static	boolean		noDebug = true;

	/** Turn on all code paths */
	static	boolean		everything = false;
																	 
	/** Table of debug classes */
	static	Hashtable	debugClassTable = new Hashtable();

	public static final int INVALID	        = 0;
	public static final int INFORMATION		= 1;
	public static final int ERROR			= 2;
	public static final int ALL				= 3;

	public static void println(Object obj, int category, Object message) {
		if (noDebug) return;
		println(obj.getClass().getName(), category, message);
	}

	public static void println(String package_class, int category, Object message) {
		if (noDebug) return;
		// Categories are bit flags: ALL (3) matches both INFORMATION (1) and ERROR (2).
		if ((category & getSpec(package_class)) != 0) {
			PrintStream	prt;
			// Any message carrying the ERROR bit goes to stderr, others to stdout.
			if ((category & ERROR) != 0)
				prt = System.err;
			else
				prt = System.out;
			prt.println(new StringBuffer("[").append(package_class)
										.append("] ").append(message).toString());
		}
	}

	/**
	 * Register the class names/package names that we are interested in.
	 * @param name classname or package name.
	 * @param catlist the category of messages for this class/package.
	 */
	private static void registerDebugClass(String name, Integer catlist) throws NullPointerException {
		// A leading '*' enables everything; "pkg.*" registers the prefix "pkg." with its trailing
		// dot.
		int ast = name.indexOf('*');
		if (ast == 0) {
			// Yow, everything, we are saying!
			everything = true;
			debugClassTable.put("*", catlist);
		}
		else if (ast == -1) {
			// no asterisk, then just register as is
			debugClassTable.put(name, catlist);
		}
		else {
			// propagate down to the package, before the asterisk
			debugClassTable.put(name.substring(0, ast), catlist);
		}
	}

	/**
	 * Returns null for any name other than the three known ones.
	 */
	private static Integer makeInternalCategory(String catlist) {
		if (catlist.equals("information")) {
			return new Integer(INFORMATION);
		}
		else if (catlist.equals("error")) {
			return new Integer(ERROR);
		}
		else if (catlist.equals("all")) {
			return new Integer(ALL);
		}
		return null;
	}

    private static int getSpec(String item) 
    {
		// When the wildcard is registered it overrides every per-class entry.
		if (everything) {
			return ((Integer)debugClassTable.get("*")).intValue();
		}
		int i = 0;
		int j = 0;
		String pack_name = item;
		// look for the shortest registered package prefix, ending with '.'
		while ((j = item.indexOf('.', i)) >= 0) {
			pack_name = item.substring(0, j + 1);
			if (debugClassTable.containsKey(pack_name)) {
				break; // we find it !!!
			}
			i = j + 1;
		}
		Integer spec;
		// j below 0 means no prefix matched, so the exact class name is tried.
		if (j < 0) {
			// if not found, resolve on full name
			spec = (Integer)debugClassTable.get(item);
		}
		else {
			spec = (Integer)debugClassTable.get(pack_name);
		}
		if (spec != null) {
			return spec.intValue();
		}
		else {
			return INVALID;
		}
    }
                                                                                                                                                                          
}
