package COM.ibm.netdiver.util;

/**
 * This class implements a packed array of bytes, in terms of
 * bit twiddles in memory.
 *
 * @see         Comparable
 */
public abstract class PackedArray implements Comparable {

	String stupid_way = "(c) Copyright Example Systems Inc.  1997.  All rights reserved.";
	
	// the array, together with its length.
	int[] 		buf;
	int 	length;
	// need virtual method to determine packing factor and mask
	abstract int units();
	abstract int mask();
	
	public PackedArray() {
	}

	public PackedArray(int size) {
		// Ceiling division, e.g. 5 entries at 4 per word need 2 words.
		buf = new int[(size + units() - 1) / units()];
		length = size;
		// zero the last word
		if (buf.length > 0) {
			buf[buf.length - 1] = 0;
		}
	}
	
	public final int length() {
		return length;
	}

	public final byte get(int index) {
		int u = units();
		// out-of-bounds checking
		if (index < 0 || index >= length) {
			throw new ArrayIndexOutOfBoundsException(new Integer(index).toString());
		}
		// Entry 0 sits in the high bits of each word, so words compare in element order.
		return (byte)(buf[index / u] >>>
			((32 / u) * (u - index % u - 1)));
	}

	public final void set(int index, byte value) {
		// out-of-bounds checking
		if (index < 0 || index >= length) {
			throw new ArrayIndexOutOfBoundsException(new Integer(index).toString());
		}
		int u = units();
		int rightshift = (32 / u) * (u - index % u - 1);
		int setbyte = (value & mask()) << rightshift;
		int fieldMask = mask() << rightshift;
		int i = index / u;
		// Clears the target field with the shifted mask before or-ing in the new value.
		buf[i] = (buf[i] & ~fieldMask) | setbyte;
	}

	// XXX: do I need to watch for underruns, i.e., am I comparing
	// where the longer packed array is all zeros in the high bits?
	public final boolean equals(Comparable comparatum) {
		// Equal only when lengths match and every word matches.
		PackedArray pa = (PackedArray)comparatum;
		if (pa == null || length != pa.length)
			return false;
		for (int i = 0; i < buf.length; i++) {
			if (buf[i] != pa.buf[i])
				return false;
		}
		return true;
	}

	public final int compareTo(Comparable comparatum) {
		int res = 0;
		PackedArray pa = (PackedArray)comparatum;
		// Word-wise unsigned comparison; a longer array's sign comes from its first extra word.
		int len = Math.min(pa.buf.length, buf.length);
		
		int i;
		for (i = 0; i < len; i++)
			if ((res = ((buf[i] ^ 0x80000000) < (pa.buf[i] ^ 0x80000000)) ? -1 : (buf[i] == pa.buf[i] ? 0 : 1)) != 0)
				return res;
		if (i < buf.length) {
			// this is a longer PackedString
			return (buf[i] != 0) ? 1 : 0;
		}
		else if (i < pa.buf.length) {
			// pa is a longer PackedString
			return (pa.buf[i] != 0) ? -1 : 0;
		}
		else {
			// they are equal
			return 0;
		}
	}
}
