/*
 * Tests Char.istoken, byte packing and comparison in a PackedArray subclass, and ThreadQueue's
 * stop and terminate. For the queue test, a worker is held blocked on a lock so that stop has to
 * end it.
 */
package COM.ibm.netdiver.util;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Character classes, packed byte arrays and the loaders' thread queue.
 */
public class UtilTest {
	/** Four bytes to a word. */
	static final class Bytes extends PackedArray {
		Bytes(int n) {
			super(n);
		}
		/**
		 * units() and mask() tell PackedArray how many values share a word and which bits each
		 * keeps.
		 */
		int units() {
			return 4;
		}
		int mask() {
			return 0xFF;
		}
	}

	@Test
	public void colonIsNoTokenCharacter() {
		assertTrue(Char.istoken('a'));
		assertFalse(Char.istoken(':'));
		assertFalse(Char.istoken('/'));
	}

	@Test
	public void packedBytesOf128AndAboveKeepTheirNeighboursAndOrder() {
		Bytes a = new Bytes(4);
		a.set(0, (byte) 'a');
		// 0xE9 is negative as a Java byte, and reading it back must not disturb slots 0 and 2.
		a.set(1, (byte) 0xE9);
		a.set(2, (byte) 'b');
		assertEquals((byte) 'a', a.get(0));
		assertEquals((byte) 0xE9, a.get(1));
		assertEquals((byte) 'b', a.get(2));
		// Bytes from 0x80 up must count as larger than zero in compareTo, as unsigned values. This
		// holds even in z's second word, index 4, at four bytes to a word.
		Bytes x = new Bytes(1), y = new Bytes(1), z = new Bytes(5);
		x.set(0, (byte) 0x80);
		z.set(4, (byte) 0x80);
		assertTrue(x.compareTo(y) > 0);
		assertTrue(y.compareTo(x) < 0);
		assertTrue(z.compareTo(y) > 0);
		assertTrue(y.compareTo(z) < 0);
	}

	/** stop() and terminate() reach the manager even when it is between two waits. */
	@Test
	public void stopAndTerminateAreNotLost() throws Exception {
		final Object lock = new Object();
		// The blocker waits on lock until the finally block notifies it, so the worker stays busy.
		Runnable blocker = new Runnable() {
			public void run() {
				synchronized (lock) {
					try {
						lock.wait();
					} catch (InterruptedException e) {
					}
				}
			}
		};
		try {
			// Twenty rounds vary the timing between the manager's waits.
			for (int n = 0; n < 20; n++) {
				ThreadQueue q = new ThreadQueue(2);
				q.push(blocker);
				while (q.running[0] == null) Thread.yield();
				Thread worker = q.running[0];
				q.stop();
				worker.join(2000);
				assertFalse("worker still running after stop", worker.isAlive());
				q.terminate();
				q.self.join(2000);
				assertFalse("manager still running after terminate", q.self.isAlive());
			}
		} finally {
			// Releases any blocker still waiting, so no thread outlives the test.
			synchronized (lock) {
				lock.notifyAll();
			}
		}
	}
}
