package COM.ibm.netdiver.util;

/**
 * One key and value entry of an AssocList.
 */
public class Pair {
	/**
	 * Package-private so that AssocList can change value in place.
	 */
	Object key;
	Object value;

	public Pair(Object key, Object value) {
		this.key = key;
		this.value = value;
	}
}
