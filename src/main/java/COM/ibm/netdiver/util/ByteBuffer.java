package COM.ibm.netdiver.util;

/**
 * A growing byte array: bytes are appended at the end and read back as one exact-size array.
 */
public final class ByteBuffer {
	private byte[] buf = new byte[1024];
	private int count;

	public void append(byte b) {
		if (count >= buf.length) {
			// The capacity doubles: 1024, 2048, 4096..., so appends stay amortised constant time.
			byte[] grown = new byte[buf.length * 2];
			System.arraycopy(buf, 0, grown, 0, count);
			buf = grown;
		}
		buf[count++] = b;
	}

	/**
	 * Returns a new array holding the bytes appended so far.
	 */
	public byte[] getBuffer() {
		byte[] result = new byte[count];
		// A copy, so later appends do not change the returned array.
		System.arraycopy(buf, 0, result, 0, count);
		return result;
	}
}
