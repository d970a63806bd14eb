/*
 * Records visited locations and their targets in two parallel arrays used as a ring buffer, with
 * head as the newest entry, tail as the oldest and index as the cursor that back and forward move
 * between them.
 */
package COM.ibm.netdiver.app.lib;

/**
 * Navigation history kept in a ring buffer.
 */
public class NavigationLog {
	String stupid_way = "(c) Copyright Example Software Co.  1997.  All rights reserved.";
	static final int DEFAULT_NUMBER_OF_LOGS = 16;

	private int index;
	private int head;
	private int tail;
	private String[] logs, targets;

	public NavigationLog() {
		this(DEFAULT_NUMBER_OF_LOGS);
	}

	public NavigationLog(int capacity) {
		if (capacity < 1) {
			capacity = 1;
		}
		logs = new String[capacity];
		targets = new String[capacity];
		reset();
	}

	public void put(String loc, String target) {
		index = (index + 1 + logs.length) % logs.length;
		logs[index] = loc;
		targets[index] = target;

		head = index;
		// Example with capacity 2: put a gives index 0, head 0, tail 0; put b gives index 1; put c
		// wraps to index 0, meets tail, and moves tail to 1, so back from c stops at b.
		if (tail == head || tail == -1) {
			tail = (tail + 1 + logs.length) % logs.length;
		}
	}

	public String back() {
		if (index == tail) {
			return null;
		}
		index = (index - 1 + logs.length) % logs.length;
		return logs[index];
	}

	public String forward() {
		if (index == head) {
			return null;
		}
		index = (index + 1 + logs.length) % logs.length;
		return logs[index];
	}

	public String getCurrentTarget() {
		return targets[index];
	}

	public void reset() {
		tail = -1;
		head = -1;
		index = -1;
	}

}
