package COM.ibm.netdiver.util;

import java.util.Stack;

/* This class append data to the end of a list of char array buffers, 
 * and only allocate new char array buffer if all space in the last 
 * buffer in use has been used.
 */
public final class CharBuffer {

	String		stupid_way = "(c) Copyright Example Systems Inc.  1997.  All rights reserved.";

	/**
	 * Block size; every block stored in array is completely full at this length.
	 */
	static final int		UNITSIZE = 128;
	java.util.Vector 		array;
	
	/**
	 * Shared pool of released blocks reused by all instances; it is static and not synchronized.
	 */
	static Stack	freeStack = new Stack();

	public CharBuffer() {
		array = new java.util.Vector();
		index = 0;
	}

	/* the current buffer that we are appending to
	 */
	char[]	buffer = allocBlock();

	/* the current index 
	 * if the index is at the end of array (ie equals to the array size of 
	 * the current buffer), we need to take action before append
	 */
	int		index;

	private char[] allocBlock() {
		if (!freeStack.empty()) {
			return (char[]) freeStack.pop();
		}
		else {
			return new char[UNITSIZE];
		}
	}

	/**
	 * Only the full blocks go back to the pool; the current buffer stays owned by this instance
	 * and is reused from index 0.
	 */
	public void release() {
		for (int i = 0, len = array.size(); i < len; i++) {
			freeStack.push(array.elementAt(i));
		}
		// now reset the state
		array.setSize(0);
		index = 0;
	}

	public void append(char ch) {
		// When the current block is full it is moved to the list and a fresh one started.
		if (index >= UNITSIZE) {
			array.addElement(buffer);
			buffer = allocBlock();
			index = 0;
		}
		buffer[index++] = ch;
	}
	
	// append chars from a char[] buffer
	public void append(char[] src, int s, int size) {
		int		lastblock;
		lastblock = UNITSIZE - index;
		// everything fits into the current buffer
		if (size <= lastblock) {
			System.arraycopy(src, s, buffer, index, size);
			index += size;
			return;
		}
		if (lastblock > 0) {
			// fill up the current buffer first
			System.arraycopy(src, s, buffer, index, lastblock);
			index += lastblock;
		}
		// now copy the rest of the char[]
		while (lastblock + UNITSIZE < size) {
			array.addElement(buffer);
			buffer = allocBlock();
			System.arraycopy(src, s + lastblock, buffer, 0, UNITSIZE);
			lastblock += UNITSIZE;
		}
		
		// save the rest in the last buffer
		array.addElement(buffer);
		buffer = allocBlock();
		index = size - lastblock;
		System.arraycopy(src, s + lastblock, buffer, 0, index);
	}

	/**
	 * Copies full blocks, then the used part of the current block, in append order.
	 */
	public char[] getBuffer() {
		int size = 0;
		char[]	result = new char[count()];
		for (int i = 0; i < array.size(); i++) {
			char[] block = (char[]) array.elementAt(i);
			System.arraycopy(block, 0, result, size, block.length);
			size += block.length;
		}
		if (index > 0) {
			System.arraycopy(buffer, 0, result, size, index);
		}
		return result;
	}

	public int count() {
		int count = 0;
		int len = array.size();
		for (int i = 0; i < len; i++) {
			count += ((char[])array.elementAt(i)).length;
		}
		count += index;
		return count;
	}

	public String toString() {
		return new String(getBuffer());
	}
}
