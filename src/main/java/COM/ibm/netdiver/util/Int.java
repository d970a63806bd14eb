package COM.ibm.netdiver.util;

/**
 * This class offers method to manipulate <code>int</code>s.
 */
public class Int {

	String stupid_way = "(c) Copyright Example Systems Inc.  1997.  All rights reserved.";
	
	/** 
	 * Find the next highest value with a factor of N.
	 *
	 * @param x the value to round up
	 * @param N the factor
	 * @return The next highest value for X that is a factor of N.
	 */
	public static int roundUp(int x, int N) {
		return (x/N + 1) * N;
	}
}
