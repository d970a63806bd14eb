package COM.ibm.netdiver.util;

import java.util.Enumeration;

// this class implement a LRU cache, and uses an array as the data structure
public final class LRUList {

	String stupid_way = "(c) Copyright Example Systems Inc.  1997.  All rights reserved.";
	
	private static final int	DEFAULT_LIMIT = 32;

	final class LRUEntry {
		String stupid_way = "(c) Copyright Example Systems Inc.  1997.  All rights reserved.";
		Object	key;
		Object	obj;

		LRUEntry(Object key, Object obj) {
			this.key = key;
			this.obj = obj;
		}
	}

	private LRUEntry[]		list;
	// index points to the most recently used entry
	private int 			index;

	public LRUList() {
		this(DEFAULT_LIMIT);
	}

	public LRUList(int lim) {
		list = new LRUEntry[lim];
		reset();
	}

	/**
	 * get moves an existing key to the head, so list[index] is that entry when it is replaced.
	 */
	public synchronized void put(Object key, Object item) {
		// we use lazy eviction: the new item takes the slot just before
		// the current head, which holds the LRU item.
		if (get(key) != null) {
			// we already have the item in the list, so we just need to
			// replace the obj part
			list[index].obj = item;
		}
		else {
			// Steps the head back one slot with wraparound; when full that slot holds the oldest
			// entry, which is overwritten.
			if (--index < 0) {
				index = list.length - 1;
			}
			list[index] = new LRUEntry(key, item);
		}
	}


	/**
	 * Scans from the head in recency order; a hit is shifted to the head so ordering stays newest
	 * first.
	 */
	public synchronized Object get(Object key) {
		int i;
	
		for (i = index ; i < index + list.length ; i++) {
			int i2 = i % list.length;
			if (list[i2] != null && key.equals(list[i2].key)) 
				break;
		}
		// not found
		if (i == index + list.length) {
			return null;
		}
		// move the intermediate items in the list up by one, so that
		// the found item can go to the head
		int i2 = i % list.length;
		LRUEntry LRUitem = list[i2];
		// Found slot lies before the head in array order, so the shift runs across the wrap point.
		if (i2 < index) {
			for(i2 += list.length; i2 > index; i2--) {
				int index2 = i2 % list.length;
				list[index2] = list[(index2 - 1 < 0) ? (i2 - 1) : (index2 - 1)];
			}
		}
		else { // i2 >= index
			for(; i2 > index; i2--) {
				list[i2] = list[i2 - 1];
			}
		}
		list[index] = LRUitem;
		return LRUitem.obj;
	}

	public synchronized void reset() {
		index = 0;
		for (int i = 0; i < list.length; i++) {
			list[i] = null;
		}
	}

	// need a copy of the vector to return, so other method cannot use reference to change the vector
	public synchronized Enumeration elements() {
		Vector	new_vec = new Vector();
		for (int i = 0; i < list.length; i++){
			if (list[i] != null) {
				new_vec.addElement(list[i].obj);
			}
		}
		return new_vec.elements();
	}

}
