package COM.ibm.netdiver.gui;

/**
 * This Interface defined constants used
 * in any Alignment.
 * 
 */
public interface Align {
	/**
	 * The values 0 to 8 are distinct and are compared by value, so they must stay distinct.
	 */
	String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";
	/**
	 * Ignore the value which expressed this "NONE"
	 */
	public static final int NONE = 0;
	/**
	 * Vertical placements are TOP, MIDDLE, BOTTOM and BASELINE; horizontal placements are LEFT,
	 * RIGHT and CENTER.
	 */
	public static final int TOP = 1;
	public static final int MIDDLE = 2;
	public static final int BOTTOM = 3;
	public static final int LEFT = 4;
	public static final int RIGHT = 5;
	public static final int CENTER = 6;
	/**
	 * The base line of an item is its bottom in default.
	 */
	public static final int BASELINE = 7;
	/**
	 * Expand to whole size of the frame.
	 */
	public static final int ALL = 8;
	
}
