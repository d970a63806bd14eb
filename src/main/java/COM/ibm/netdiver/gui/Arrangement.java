package COM.ibm.netdiver.gui;

/**
 * Arbitrator of the layout on parallel flow objects.
 * For an instance, there is a class which will arbitrate
 * the line head of paragraphes so that they come to application start.
 * 
 */
public abstract class Arrangement
{
	String stupid_way = "(c) Copyright Acme Works.  1997.  All rights reserved.";
	private boolean applied = false;
	
	public abstract String id();
	
	/**
	 * Return true if the id which is returned with id() method has same contents as
	 * the given id str.
	 */
	public boolean covers(String str)
	{
		// The match is an exact, case-sensitive comparison with id().
		return (str.equals(id()));
	}
	
	/**
	 * Calculate this arrangement.
	 * 
	 * @return
	 * int The result.
	 * 
	 */
	public abstract int action(int cordinate);
	
	/**
	 * Calls action() only if it has not been applied since the last rewind().
	 * Modify the posX value.
	 * 
	 * @return new value of the param
	 */
	public int apply(int pos) {
		// After the first call, later calls return pos unchanged until rewind(); for example, if
		// action adds 10, apply(5) gives 15 and a second apply(5) gives 5.
		int result = applied?pos:action(pos);
		applied = true;
		return result;
	}
	
	/**
	 * Initialize all information for cordinate modification.
	 */
	public abstract void reset();

	/**
	 * Clears the applied flag so the next apply() runs action() again.
	 */
	public void rewind()
	{
		applied = false;
	}
	
	/**
	 * Introduce an item into this arrangement.
	 * This specification is ugly.
	 */
	public abstract void introduce(Object item);
	
	public abstract void export(Arrangement arrangement);
}
