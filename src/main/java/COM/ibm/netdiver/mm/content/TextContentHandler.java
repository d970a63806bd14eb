package COM.ibm.netdiver.mm.content;

import COM.ibm.netdiver.mm.ContentHandler;
import COM.ibm.netdiver.net.UserClient;
import COM.ibm.netdiver.util.CharBuffer;
import COM.ibm.netdiver.util.Int;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackReader;
import java.io.UnsupportedEncodingException;

/**
 * Base for text content handlers; reads the content line by line
 * and expands tabs into spaces.
 */
public abstract class TextContentHandler extends ContentHandler {
	/**
	 * Kept as a field; nothing in these classes reads it.
	 */
	String stupid_way = "(c) Copyright Sample Company  1997.  All rights reserved.";
	

	protected PushbackReader pr;
	/**
	 * The current line, with its terminator in the last slot; null between lines.
	 */
	private char buf[];
	private int index;
	/**
	 * Stays 0 until setTabStop is called, so tabs are single spaces by default.
	 */
	private int tabStop;
	/**
	 * One-character pushback slot; -1 means empty, so a negative value cannot be pushed back.
	 */
	private int unreadBuffer = -1;

	public void initialize(InputStream in) {
		initialize(in, null);
	}

	/**
	 * Creates the PushbackReader, using the client's codepage when available.
	 */

	public void initialize(InputStream in, UserClient client) {
		// Without a client the platform default encoding is used; an unknown codepage also falls
		// back to it.
		super.initialize(in, client);
		if (client != null) {
			String codepage = client.getCodepage();
			try {
				if (codepage != null) {
					pr = new PushbackReader(new BufferedReader(new InputStreamReader(in, codepage)));
					return;
				}
			} catch (UnsupportedEncodingException e) {
			}
		}
		pr = new PushbackReader(new BufferedReader(new InputStreamReader(in)));
	}

	/**
	 * A user needs call setTabStop to provide TAB length in order to expand
	 * tabs into spaces though TAB is a valid character to be read.
	 */

	public final void setTabStop(int stop) {
		// Zero or negative leaves tabs as a single space each.
		tabStop = stop;
	}

	/**
	 * Reads the remaining content into a string, expanding tabs
	 * to a tab stop of 8.
	 */
	public final String getEntireContentString() throws IOException {
		CharBuffer buf = new CharBuffer();
		int ch;

		// Overrides any stop set earlier, and the stop of 8 stays in force for later reads.
		setTabStop(8);
		while ((ch = readChar()) >= 0)	// read until EOF since the return code negative.
			buf.append((char)ch);
		return buf.toString();
	}

	/**
	 * Returns the next character, or -1 at the end of the stream.
	 */
	public final int readChar() throws IOException {
		// A pushed-back character is returned before anything else in the stream.
		if (unreadBuffer >= 0) {
			int c = unreadBuffer;
			unreadBuffer = -1;
			return c;
		}
		// Past the end of the stream buf stays null, so every later call reads again and also gets
		// -1.
		if (buf == null) {
			if ((buf = readLineChars()) == null)
				return -1;
			index = 0;
			// A line read here holds at least its terminator, so this call returns a character
			// from it.
			return readChar();
		}
		// The last slot of a line holds its terminator and is returned as a newline.
		if (index < buf.length - 1)
			return buf[index++];
		buf = null;
		// Readers never see a carriage return; every terminator comes out as '\n'.
		return '\n';
	}

	/**
	 * Throws IOException when the internal pushbuf is already filled.
	 */
	public final void unreadChar(int c) throws IOException {
		// Only one character can be pushed back between reads.
		if (unreadBuffer >= 0)
			throw new IOException();
		unreadBuffer = c;
	}

	/**
	 * buffer the characters to cope the TAB sequence expansion.
	 */
	private char[] readLineChars() throws IOException {
		int ch, col;
		int n, start;
		CharBuffer buf = new CharBuffer();

		// col counts the columns written on this line with tabs expanded, so stops line up across
		// the line.
		col = ch = 0;
		for (;;) {
			// Stops after the line terminator has been stored, so the terminator is the last slot
			// of the array.
			if (ch == '\n')
				break;
			ch = pr.read();
			if (ch == -1)
				break;
			switch (ch) {
			case '\r':
				// check the next character if the return code
				// is a combination of RETURN and NEWLINE.
				n = pr.read();
				if (n == '\n') {
					ch = '\n';	// changes the code to newline.
					break;
				}
				// At end of stream nothing is pushed back; the next read on pr gives -1 again.
				if (n != -1)
					pr.unread(n);	// put back the next one.
				// A lone carriage return also ends the line; the byte after it is pushed back for
				// the next line.
				ch = '\n';
				break;
			case '\t':
				if (tabStop > 0) {
					// Pads up to one column before the stop, and the space appended below fills
					// the last column. For example, col 3 with stop 8 adds 4 spaces plus 1,
					// reaching col 8.
					start = Int.roundUp(col, tabStop);
					for (; col < start - 1; col++)
						buf.append(' ');
				}
				// The tab itself always becomes a space, so the returned text holds no tab
				// characters.
				ch = ' ';
				break;
			}
			// col also counts the terminator, which keeps an empty line from looking like the end
			// of the stream.
			col++;
			buf.append((char)ch);
		}
		// Returns null only at end of stream with nothing read; a partial final line is still
		// returned.
		if (ch == -1 && col == 0)
			return null;
		// A final line with no terminator gets one, so its last character is kept.
		if (ch == -1)
			buf.append('\n');
		return buf.getBuffer();
	}

}
