package COM.ibm.netdiver.util;

import java.util.Enumeration;

/**
 * A small association list: key and value pairs kept in insertion order and searched linearly
 * with equals. Subclasses decide how a key is stored by overriding createPair.
 */
public class AssocList {
	private java.util.Vector pairs = new java.util.Vector();

	/**
	 * Builds the pair stored by put; the default keeps key and value as given.
	 */
	protected Pair createPair(Object key, Object value) {
		return new Pair(key, value);
	}

	private Pair find(Object key) {
		for (int i = 0, n = pairs.size(); i < n; i++) {
			Pair p = (Pair)pairs.elementAt(i);
			// equals is called on the stored key, so stored keys must not be null.
			if (p.key.equals(key)) return p;
		}
		return null;
	}

	/**
	 * Returns the value stored under key, or null.
	 */
	public Object get(Object key) {
		Pair p = find(key);
		return (p == null) ? null : p.value;
	}

	/**
	 * Adds the pair made by createPair; when its key is already present the later value wins.
	 */
	public void put(Object key, Object value) {
		Pair p = createPair(key, value);
		// Searched by the key as createPair made it, so a subclass that converts keys matches its
		// converted form.
		Pair old = find(p.key);
		if (old != null) old.value = p.value;
		else pairs.addElement(p);
	}

	/**
	 * Changes the value of a key already stored (the key as stored, not passed to createPair);
	 * does nothing when the key is absent.
	 */
	public void replace(Object key, Object value) {
		// Searched with the key as passed, so with a converting subclass pass the stored form.
		Pair p = find(key);
		if (p != null) p.value = value;
	}

	/**
	 * Enumerates the stored keys in insertion order.
	 */
	public Enumeration keys() {
		// Copied, so later puts do not change an enumeration already handed out.
		Object[] k = new Object[pairs.size()];
		for (int i = 0; i < k.length; i++)
			k[i] = ((Pair)pairs.elementAt(i)).key;
		return new ArrayEnumerator(k);
	}
}
