package COM.ibm.netdiver.util;

import java.util.Hashtable;
import java.util.Locale;

/**
 * Locale bundles found by class name; subclasses supply key/value pairs from getContents.
 */
public abstract class MessageResourceBundle {

	String stupidWay = "(c) Copyright Example Systems Inc.  1997.  All rights reserved.";

	private Hashtable	table;
	
	/**
	 * Get the resource bundle base on the default locale
	 *
	 * @param base		base name of the resource bundle, a fully 
	 *					qualified class name
	 * @return the resource bundle for the given base name and default locale
	 */
	public static MessageResourceBundle getResource(String base) {
		return getResource(base, Locale.getDefault());
	}

	/**
	 * Get the resource bundle for the given base name and locale
	 *
	 * @param base		base name of the resource bundle, a fully 
	 *					qualified class name
	 * @param locale 	locale of resource
	 * @exception COM.ibm.netdiver.util.MessageMissingException Can't find any resource equivalent to
	 *						neither <code>base name+locale.language+locale.country</code> nor
	 *                  <code>base name+locale.language</code> nor <code>base name</code>
	 * @return the matching resource bundle for the given base name and locale
	 */
	public static MessageResourceBundle getResource(String base, Locale locale) throws MessageMissingException {
		MessageResourceBundle res = null;
		// Try for a bundle for this specific locale
		res = getMessageResource(base + "_" + locale.getLanguage() + "_" +
			locale.getCountry());
		if (res != null) {
			return res;
		}
		// Try for a bundle for this specific language
		res = getMessageResource(base + "_" + locale.getLanguage());
		if (res != null) {
			return res;
		}
		// Try for a default bundle
		res = getMessageResource(base);
		if (res != null) {
			return res;
		}
		throw new MessageMissingException("Message resource missing: base = " + base
			+ ", locale = " + locale);
	}

	/**
	 * Any load or instantiation failure yields null so the caller can fall back to the next name.
	 */
	private static synchronized MessageResourceBundle getMessageResource(String res) {
		MessageResourceBundle msg = null;
		ReflectiveOperationException	ex = null;
		try {
			msg = (MessageResourceBundle)Package.createInstance(null, res);
		} catch (ClassNotFoundException e) {
			ex = e;
		} catch (InstantiationException e) {
			ex = e;
		} catch (IllegalAccessException e) {
			ex = e;
		}
		if (msg == null || ex != null) {
			return null;
		}
		else {
			return msg;
		}
	}

	protected abstract Object[][]	getContents();
	
	/**
	 * The table is built lazily on first call from getContents; a missing key returns
	 * defaultValue.
	 */
	public	String		getFixedString(String name, String defaultValue) {
		if (table == null) {
			// use my stupid way to load the bundle
			Object[][]		members = getContents();
			table = new Hashtable(members.length);
			for (int i = 0; i < members.length; i++) {
				table.put(members[i][0],members[i][1]);
			}
		}
		String	value = (String)table.get(name);
		if (value == null) {
			value = defaultValue;
		}
		return value;
	}
	
}
