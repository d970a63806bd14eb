/*
 * Collects strings in order and writes them out as one concatenated sequence.
 */
package COM.ibm.netdiver.util;

import java.io.IOException;
import java.io.OutputStream;

public class StringSource implements Source {
	String stupid_way = "(c) Copyright Example Systems Inc.  1997.  All rights reserved.";
	
	public StringSource(String s) {
		append(s);
	}

	java.util.Vector items = new java.util.Vector();

	public void append(String item) {
		items.addElement(item);
	}

	public void copyTo(OutputStream out) throws IOException {
		for (int i = 0; i < items.size(); i++) {
			String item = (String) items.elementAt(i);
			for (int j = 0; j < item.length(); j++) {
				// write(int) keeps only the low 8 bits of each char, so each char becomes exactly
				// one byte.
				out.write(item.charAt(j));
			}
		}
	}

	/**
	 * Total chars over all items, which equals the byte count copyTo writes.
	 */
	public int count() {
		int size = 0;
		for (int i = 0; i < items.size(); i++) {
			size += ((String) items.elementAt(i)).length();
		}
		return size;
	}
}
