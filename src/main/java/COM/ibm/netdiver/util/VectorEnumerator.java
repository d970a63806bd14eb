/*
 * Walks a Vector's node chain in order, reading each node's first nextFree slots and then
 * following next. hasMoreElements fetches one element ahead and keeps it for the next nextElement
 * call.
 */
package COM.ibm.netdiver.util;

import java.util.Enumeration;

/**
 * Companion class to com.ibm.netdiver.util.Vector.
 * Providing enumeration for p.
 */

final class VectorEnumerator implements Enumeration
{
    String	stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";

    int i;
    Vector current;
    Object nextElement;

    VectorEnumerator(Vector p)
    {
	current = p;
    }

    public boolean hasMoreElements()
    {
	if (nextElement != null)  return true;
	nextElement = nextElement();
	if (nextElement == null)  return false;
	return true;
    }

    public Object nextElement()
    {
	if (nextElement != null)
	{
	    Object temp = nextElement;
	    nextElement = null;
	    return temp;
	}
	if (current == null)  return null;
	if (i < current.nextFree)  return current.array[i++];

	// Once a node's filled slots are used up, move to the following node with the index reset; a
	// null node means the end.
	current = current.next;
	i = 0;
	return nextElement();
    }
}
