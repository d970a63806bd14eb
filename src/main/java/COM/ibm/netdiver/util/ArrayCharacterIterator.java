/*
 * Walks a slice of a char array by absolute array index, following the CharacterIterator contract.
 * The position runs from begin to end, where end means past the last character and current returns
 * DONE there. The array is held by reference, so a change to it shows through the iterator and
 * through every clone.
 */
package COM.ibm.netdiver.util;

import java.text.CharacterIterator;

/**
 * A CharacterIterator over the characters begin to end (exclusive) of a char array, which is
 * shared, not copied. Indexes are those of the array.
 */
public final class ArrayCharacterIterator implements CharacterIterator {
	private char[] text;
	private int begin;
	private int end;
	private int pos;

	public ArrayCharacterIterator(char[] text, int begin, int end) {
		this.text = text;
		this.begin = begin;
		this.end = end;
		this.pos = begin;
	}

	public char first() {
		pos = begin;
		return current();
	}

	public char last() {
		// With an empty range (begin equal to end), pos is left at end, so current returns DONE.
		pos = (end > begin) ? end - 1 : end;
		return current();
	}

	public char current() {
		return (pos >= begin && pos < end) ? text[pos] : DONE;
	}

	public char next() {
		// Stepping off the last character parks pos at end. For example, with begin 2, end 5 and
		// pos 4, pos becomes 5 and the call returns DONE.
		if (pos < end - 1) {
			pos++;
			return text[pos];
		}
		pos = end;
		return DONE;
	}

	public char previous() {
		if (pos <= begin) return DONE;
		pos--;
		return text[pos];
	}

	public char setIndex(int position) {
		// The end position itself is accepted and yields DONE.
		if (position < begin || position > end) throw new IllegalArgumentException("Invalid index");
		pos = position;
		return current();
	}

	public int getBeginIndex() {
		return begin;
	}

	public int getEndIndex() {
		return end;
	}

	public int getIndex() {
		return pos;
	}

	public Object clone() {
		// The clone shares the same array and copies only the position.
		ArrayCharacterIterator other = new ArrayCharacterIterator(text, begin, end);
		other.pos = pos;
		return other;
	}
}
