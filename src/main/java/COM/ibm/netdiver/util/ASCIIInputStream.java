package COM.ibm.netdiver.util;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A buffered input stream that reads lines of 8-bit text, such as FTP replies and listings.
 */
public class ASCIIInputStream extends FilterInputStream {

	public ASCIIInputStream(InputStream in) {
		// Buffered because readLine reads one byte at a time.
		super(new BufferedInputStream(in));
	}

	/**
	 * Reads up to the next LF, drops the line end (LF or CR LF) and returns the line, each byte as
	 * one char; returns null at the end of the stream when no byte was read.
	 */
	public String readLine() throws IOException {
		StringBuffer line = new StringBuffer();
		int c;
		while ((c = in.read()) != -1 && c != '\n')
			line.append((char)c);
		if (c == -1 && line.length() == 0) return null;
		int len = line.length();
		// Only a CR just before the LF is dropped: "ab\r\n" gives "ab". CRs elsewhere stay.
		if (len > 0 && line.charAt(len - 1) == '\r') line.setLength(len - 1);
		return line.toString();
	}
}
