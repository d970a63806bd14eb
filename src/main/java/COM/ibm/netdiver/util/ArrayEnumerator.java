package COM.ibm.netdiver.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Enumerates the elements of an array from first to last.
 */
public final class ArrayEnumerator implements Enumeration {
	/**
	 * The array is not copied, so later changes to it show in the enumeration.
	 */
	private Object[] array;
	private int index;

	public ArrayEnumerator(Object[] array) {
		this.array = array;
	}

	public boolean hasMoreElements() {
		return index < array.length;
	}

	public Object nextElement() {
		// Past the end this throws, as Enumeration requires.
		if (index >= array.length) throw new NoSuchElementException();
		return array[index++];
	}
}
