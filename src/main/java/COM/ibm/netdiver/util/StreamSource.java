/*
 * Copies bytes from an input stream to an output stream, stopping at a byte limit or at end of
 * stream.
 */
package COM.ibm.netdiver.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamSource implements Source {
	String stupid_way = "(c) Copyright Example Systems Inc.  1997.  All rights reserved.";

	InputStream in;
	long length;

	public StreamSource(InputStream in, long length) {
		this.in = in;
		this.length = length;
	}

	public StreamSource(InputStream in) {
		this(in, Long.MAX_VALUE);
	}

	public void copyTo(OutputStream out) throws IOException {
		byte buf[] = new byte[128];
		int nread;
		// With the one-argument constructor the limit is Long.MAX_VALUE, so copying runs until
		// read returns no bytes.
		int nwritten = 0;

		// flush out these octets, never reading past length
		while (nwritten < length
				&& (nread = in.read(buf, 0, (int) Math.min(buf.length, length - nwritten))) > 0) {
			out.write(buf, 0, nread);
			out.flush();
			nwritten += nread;
		}

		// Only file streams are closed here; any other stream stays open for its owner.
		if (in instanceof FileInputStream) {
			in.close();
		}
	}

	public InputStream getInputStream() {
		return in;
	}
}
