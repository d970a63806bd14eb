package COM.ibm.netdiver.net.ftp;

import static org.junit.Assert.*;

import COM.ibm.netdiver.util.ASCIIInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.lang.management.ManagementFactory;
import java.net.Socket;

import org.junit.Test;

/**
 * Waiting for the FTP server: the caller waits for the data connection and for a reply without
 * using the processor, and learns that the data connection failed.
 */
public class FtpWaitTest {
	/** Runs the call on a thread of its own; gives its result, or what it threw. */
	static Thread call(final Object[] got, final java.util.concurrent.Callable call) {
		Thread t = new Thread() {
			public void run() {
				try {
					got[0] = call.call();
				} catch (Exception e) {
					got[0] = e;
				}
			}
		};
		t.start();
		return t;
	}

	/** Processor time (ms) the thread used in a second of waiting. */
	static long busyWaiting(Thread t) throws InterruptedException {
		Thread.sleep(1000);
		// getThreadCpuTime counts nanoseconds over the thread's whole life, so 150,000,000 ns
		// becomes 150 ms. A caller spinning through the second of sleep would go far past the 200
		// ms bound.
		return ManagementFactory.getThreadMXBean().getThreadCpuTime(t.getId()) / 1000000;
	}

	/**
	 * The timeout fails the test instead of hanging the run if a caller never returns.
	 */
	@Test(timeout = 20000)
	public void waitsForTheDataConnection() throws Exception {
		final DataTrans trans = new DataTrans();
		// One slot the caller thread writes; join() comes before each read so the written value is
		// seen.
		Object[] got = new Object[1];
		Thread caller = call(got, () -> trans.startDataIn());
		assertTrue(busyWaiting(caller) < 200);
		Socket server = new Socket("127.0.0.1", trans.queryLocalPort());
		caller.join();
		assertTrue(String.valueOf(got[0]), got[0] instanceof InputStream);
		server.close();

		// accepting fails: the caller is told, not kept waiting
		final DataTrans failed = new DataTrans();
		// With the listening socket closed first, accepting fails at once and the failure must
		// come back as an IOException.
		failed.sockServer.close();
		caller = call(got, () -> failed.startDataIn());
		caller.join();
		assertTrue(String.valueOf(got[0]), got[0] instanceof IOException);
	}

	@Test(timeout = 20000)
	public void waitsForAReply() throws Exception {
		PipedOutputStream control = new PipedOutputStream();
		final FtpReply reply = new FtpReply(new ASCIIInputStream(new PipedInputStream(control)));
		Object[] got = new Object[1];
		Thread caller = call(got, () -> reply.getLastReply(true));
		assertTrue(busyWaiting(caller) < 200);
		// The line ends in CR LF as on an FTP control connection; the expected reply text has it
		// removed.
		control.write("220 ready\r\n".getBytes("ISO-8859-1"));
		control.flush();
		caller.join();
		assertEquals("220 ready", got[0]);
	}
}
