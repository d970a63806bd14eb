package COM.ibm.netdiver.util;

import java.util.Enumeration;

/**
 * Abstract, generic class for Tables.
 * Subclasses implement specific types of tables.
 */

public abstract class Table
{
    String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
    protected Comparable[]	table;
    int			count;

    boolean		sorted;

    protected Table() { }

/**
 * Construct an empty table of the given size.
 */
    public Table(int size)
    {
	table = new Comparable[size];
    }

/**
 * Construct a table out of size-unspecified array.
 */
    public Table(Object[] list)
    {
	// The array is sized from list.length, so every element of list is converted; list must not be
	// null.
	this(list.length);
	for (int i = 0; i < table.length; i++)
	    table[i] = createEntry(list[i]);	 // create and initalize each entry
    }

/**
 * Construct a table out of size-unspecified Vector.
 */
    public Table(Vector list)
    {
	this(list.size());
	for (int i = 0; i < table.length; i++)
	    table[i] = createEntry(list.elementAt(i));	 // create and initalize each entry
    }

/**
 * Return size of the table.
 */
    public final int size()
    {
	return table.length;
    }

/**
 * Create element of type Comparable out of an Object.
 * Subclasses implement this method.
 */
    protected abstract Comparable createEntry(Object attr);

/**
 * Quick sort through recursive method.
 * The method is called recursively from here.
 */
    public void qsort(int left, int right)
    {
	// The pivot is copied out before swapping, so moving its slot does not change the value
	// compared against.
	Comparable x = table[(left + right) / 2];
	int i = left, j = right;
	while (true)
	{
	    while (table[i].compareTo(x) < 0)
		i++;
	    while (x.compareTo(table[j]) < 0)
		j--;
	    // Swapping equal elements is allowed; it keeps i and j moving so the scans cannot stall on
	    // runs of equal keys.
	    if (i <= j)
	    {
		Comparable t = table[i];
		table[i] = table[j];
		table[j] = t;
		i++;
		j--;
	    }
	    if (i > j)
		break;
	}
	// Both halves are sorted recursively; a call needs left <= right, both inside the table.
	if (left < j) qsort(left, j);
	if (i < right) qsort(i, right);
    }

/**
 * Find the entry corresponding to the key 'key'.
 */
    public final int find(Comparable key)
    {
	checksort();

	int low = 0, step;
	count = 0;
	// The search relies on the table being in ascending order, since it only moves low forward
	// when the key is not smaller. For size 10 the first probe is index 5.
	step = size() / 2;
	while (step >= 0)
	{
	    if (low >= size()) break;
	    count++;
	    // clamp the step so the probe stays inside the table
	    if (low + step >= size()) step = size() - 1 - low;
	    int cmp = key.compareTo(table[low + step]);
	    if (cmp >= 0)
	    {
		low += step;
		if (cmp == 0) break;
	    }
	    // The step shrinks by half, but by at least 1, so it reaches 0 and then -1, which ends the
	    // loop; count records the number of probes.
	    step -= (step / 2) > 1 ? (step / 2) : 1;
	}
	// On an empty table low is 0 and this index throws.
	if (table[low].equals(key))
	    return low;
	else
	    return -1;
    }

/**
 * Enumerate through the table.
 */
    public final Enumeration elements()
    {
	checksort();
	return new ArrayEnumerator(table);
    }

/**
 * Return i'th element of the table.
 */
    public final Comparable elementAt(int i)
    {
	return table[i];
    }

/**
 * Mark the table as sorted.
 */
    synchronized private void checksort()
    {
	// This only sets the flag; no sorting is done here, so callers must call qsort first.
	if (sorted == false)
	{
	    sorted = true;
	}
    }
}
