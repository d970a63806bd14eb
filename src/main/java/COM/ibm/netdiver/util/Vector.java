/*
 * Stores a growing list as a chain of nodes with ten slots each. The head's link points to the
 * last node, and each later node's link points back to the head. So adds go straight to the tail,
 * and size reads the tail's running totals.
 */
package COM.ibm.netdiver.util;

import java.util.Enumeration;

/**
 * Own version of the java.util.Vector class.
 * Unlike java.util.Vector, uses a linked list of arrays.
 */

public final class Vector
{
    String	stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";

    public Vector()
    {
	this(null, 0);
	link = this;
    }

    /**
     * totalCapacity counts this node's slots plus all earlier ones; the third node gets 20 + 10 =
     * 30.
     */
    private Vector(Vector head, int size)
    {
	totalCapacity = size + increment;
	link = head;
    }

    Object[] array = new Object[10];
    int totalCapacity;
    static final int increment = 10;
    int nextFree = 0;
    Vector next;
    Vector link;

    public final void addElement(Object attr)
    {
	link.internalAddElement(attr);
    }

    private final void internalAddElement(Object attr)
    {
	if (nextFree < array.length)
	    array[nextFree++] = attr;
	else
	{
	    // The new tail takes this node's link, which is the head; the head's link then moves to
	    // the new tail.
	    next = new Vector(link, totalCapacity);
	    link.link = next;
	    next.internalAddElement(attr);
	}
    }

    public final int capacity()
    {
	return link.totalCapacity;
    }

    public final Object[] getArray()
    {
	Object[] copy = new Object[size()];
	internalCopyArray(copy, 0);
	return copy;
    }

    public void copyInto(Object a[])
    {
	internalCopyArray(a, 0);
    }

    private void internalCopyArray(Object a[], int position)
    {
	// Only the tail can be partly filled, so each following node's data starts right after this
	// one's.
	System.arraycopy(array, 0, a, position, nextFree);
	if (next != null)
	    next.internalCopyArray(a, position + nextFree);
    }

    public final Object elementAt(int i)
    {
	// flatten the chain into a single array when the index lies beyond the first block
	if (i >= array.length)
	{
	    // After flattening, array length equals size, so the single node is full and the next add
	    // starts a fresh node.
	    array = getArray();
	    totalCapacity = nextFree = array.length;
	    link = this;
	    next = null;
	}
	return array[i];
    }

    public final Enumeration elements()
    {
	return new VectorEnumerator(this);
    }

    public final boolean isEmpty()
    {
	if (size() != 0)
	    return false;
	return true;
    }

    public final void removeAllElements()
    {
	for (int i = 0; i < nextFree; i++)
	    array[i] = null;
	nextFree = 0;
	totalCapacity = array.length;
	next = null;
	link = this;
    }

    public final int size()
    {
	// Full earlier nodes hold totalCapacity minus the tail's ten slots; with 25 elements, 30 - 10
	// + 5 = 25.
	return link.totalCapacity - link.array.length +	link.nextFree;
    }

    public final int indexOf(Object o)
    {
	return indexOf(o, 0);
    }

    public final synchronized int indexOf(Object a, int index)
    {
	int size = size();
	for (int i = index; i < size; i++)
	    if (a.equals(elementAt(i)))  return i;
	return -1;
    }
}
