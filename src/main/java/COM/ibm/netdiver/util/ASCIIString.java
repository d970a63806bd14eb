package COM.ibm.netdiver.util;

/**
 * An immutable string of 8-bit characters, used as a symbol: ordered by unsigned byte value
 * (so ASCII order) for the sorted symbol tables, and usable as a hash or list key.
 */
public final class ASCIIString implements Comparable {
	private byte[] value;

	/**
	 * Keeps the low 8 bits of each character of s.
	 */
	public ASCIIString(String s) {
		int len = s.length();
		value = new byte[len];
		for (int i = 0; i < len; i++)
			value[i] = (byte)s.charAt(i);
	}

	/**
	 * Negative, zero or positive as this string sorts before, equal to or after the other
	 * ASCIIString; a shorter string sorts before a longer one it is a prefix of.
	 */
	public int compareTo(Comparable comparatum) {
		byte[] other = ((ASCIIString)comparatum).value;
		int len = Math.min(value.length, other.length);
		for (int i = 0; i < len; i++) {
			// Bytes are compared unsigned. For example, 0xE9 against 'z' (0x7A) gives 233 - 122 =
			// 111, so it sorts after 'z' rather than before 'A'.
			int d = (value[i] & 0xFF) - (other[i] & 0xFF);
			if (d != 0) return d;
		}
		// For example, "ab" against "abc" gives 2 - 3 = -1.
		return value.length - other.length;
	}

	public boolean equals(Comparable comparatum) {
		return (comparatum instanceof ASCIIString) && compareTo(comparatum) == 0;
	}

	public boolean equals(Object obj) {
		return (obj instanceof ASCIIString) && compareTo((ASCIIString)obj) == 0;
	}

	public int hashCode() {
		int h = 0;
		for (int i = 0; i < value.length; i++)
			h = 31 * h + (value[i] & 0xFF);
		return h;
	}

	public String toString() {
		char[] c = new char[value.length];
		for (int i = 0; i < value.length; i++)
			c[i] = (char)(value[i] & 0xFF);
		return new String(c);
	}
}
