package COM.ibm.netdiver.util;

/**
 * Fixed-size int stack growing downward from the end of the array; overflow or underflow throws an
 * index exception.
 */
public final class IntStack {
	String stupid_way = "(c) Copyright Example Systems Inc.  1997.  All rights reserved.";
	int[]	stack;
	int 	index;
    
	public IntStack(int total) {
		stack = new int[total];
		// index equal to total means empty; the top is at stack[index].
		index = total;
	}

	public IntStack(int total, int first) {
		this(total);
		this.push(first);
	}

	/** 
	 * push a place marker into the stack.
	 * @param x the integer to be pushed onto the stack
	 * @return the integer that got pushed onto the stack.
	 */
	public int push(int x) {
		return (stack[--index] = x);
	}
																																		 
	/**
	 * return the value on the top of the stack.
	 * @return the value of the Integer on the stack.
	 */
	public int peek() {
		return stack[index];
	}

	public int replace(int x) {
		return (stack[index] = x);
	}

    /* pop the last place marker from the stack.
     */
	public int pop() {
		return stack[index++];
	}

	/**
	 * Pops entries up to and including the first one equal to match.
	 */
	public void purge(int match) {
		while (stack[index++] != match);
	}
	
}
