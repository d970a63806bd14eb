/*
 * Classifies 7-bit character codes with a lookup table of bit flags and scans char arrays by those
 * classes. Each is-method first rejects any code outside 0..127, then tests the code's table entry
 * against one flag or mask. The skip methods walk a buffer from a start index while a class test
 * holds and return where the scan stopped, so parsers can chain them to step over whitespace,
 * words or tokens.
 */
package COM.ibm.netdiver.util;

public final class Char 
{
	String		stupid_way = "(c) Copyright Example Systems Inc.  1997.  All rights reserved.";

	/**
	 * Single-bit class flags; each table entry ORs together every class that applies to its code.
	 */
	private static final int XDIGIT = 0x01;
	private static final int DIGIT = 0x02;
	private static final int SPACE = 0x04;
	private static final int PUNCT = 0x08;
	private static final int CNTRL = 0x10;
	private static final int LOWER = 0x20;
	private static final int UPPER = 0x40;
	/* Token specials */
	private static final int TSPEC = 0x80;

	/**
	 * Composite masks match when any of their bits is set, so ALPHA accepts either case and GRAPH
	 * accepts letters, digits or punctuation.
	 */
	private static final int ALPHA = LOWER | UPPER;
	private static final int ALNUM = DIGIT | ALPHA;
	private static final int GRAPH = ALNUM | PUNCT;

	/* character classes of the 7-bit character codes */
	private static byte _ctype[] = {
		CNTRL,  CNTRL,  CNTRL,  CNTRL,  CNTRL,  CNTRL,  CNTRL,  CNTRL,	/*   0 */
		(byte) (TSPEC | CNTRL),
			SPACE | CNTRL,  SPACE | CNTRL,  SPACE | CNTRL,  SPACE | CNTRL,  SPACE | CNTRL,
								CNTRL,  CNTRL,	/*   8 */
		CNTRL,	CNTRL,  CNTRL,  CNTRL,  CNTRL,  CNTRL,  CNTRL,  CNTRL,	/*  16 */
		CNTRL,	CNTRL,  CNTRL,  CNTRL,  CNTRL,  CNTRL,  CNTRL,  CNTRL,	/*  24 */
		(byte) (TSPEC | SPACE),
			PUNCT,  (byte) (TSPEC | PUNCT),
					PUNCT,  PUNCT,  PUNCT,  PUNCT,  PUNCT,	/*  32 */
		(byte) (TSPEC | PUNCT),
			(byte) (TSPEC | PUNCT),  PUNCT,  (byte) (TSPEC | PUNCT),
							(byte) (TSPEC | PUNCT),
						PUNCT,  PUNCT,  (byte) (TSPEC | PUNCT),	/*  40 */
		XDIGIT | DIGIT, XDIGIT | DIGIT, XDIGIT | DIGIT, XDIGIT | DIGIT,
		XDIGIT | DIGIT, XDIGIT | DIGIT, XDIGIT | DIGIT, XDIGIT | DIGIT,	/*  48 */
		XDIGIT | DIGIT, XDIGIT | DIGIT, (byte) (TSPEC | PUNCT),	(byte) (TSPEC | PUNCT),
		(byte) (TSPEC | PUNCT),	(byte) (TSPEC | PUNCT),	(byte) (TSPEC | PUNCT),	(byte) (TSPEC | PUNCT),	/*  56 */
		(byte) (TSPEC | PUNCT),	XDIGIT | UPPER, XDIGIT | UPPER, XDIGIT | UPPER,
		XDIGIT | UPPER, XDIGIT | UPPER, XDIGIT | UPPER, UPPER, 			/*  64 */
		UPPER,	UPPER,  UPPER,  UPPER,  UPPER,  UPPER,  UPPER,  UPPER, 	/*  72 */
		UPPER,	UPPER,  UPPER,  UPPER,  UPPER,  UPPER,  UPPER,  UPPER, 	/*  80 */
		UPPER,	UPPER,  UPPER,  (byte) (TSPEC | PUNCT),	(byte) (TSPEC | PUNCT),
						(byte) (TSPEC | PUNCT),   PUNCT,  PUNCT,	/*  88 */
		PUNCT,  LOWER | XDIGIT, LOWER | XDIGIT, LOWER | XDIGIT,
		LOWER | XDIGIT, LOWER | XDIGIT, LOWER | XDIGIT, LOWER, 		/*  96 */
		LOWER,  LOWER,  LOWER,  LOWER,  LOWER, LOWER,  LOWER,  LOWER, 		/* 104 */
		LOWER,  LOWER,  LOWER,  LOWER,  LOWER, LOWER,  LOWER,  LOWER, 		/* 112 */
		LOWER,  LOWER,  LOWER,  (byte) (TSPEC | PUNCT),  PUNCT,  (byte) (TSPEC | PUNCT), PUNCT, CNTRL	/* 120 */
	};

	// exclude top bit, will fall off the code
	public static boolean isalnum(int ch) {
		// The mask test keeps the index within 0..127, so negative codes and codes of 128 or more
		// return false instead of indexing past the table. Table entries are signed bytes: an
		// entry built with TSPEC (0x80) sign-extends when promoted to int, but the tested masks
		// hold no bits above 0x80, so the result is unchanged.
		if (((ch & ~(0x7F)) == 0) && ((_ctype[ch] & ALNUM) != 0)) {
			return true;
		}
		else {
			return false;
		}
	}

	public static boolean isalpha(int ch) {
		if (((ch & ~(0x7F)) == 0) && ((_ctype[ch] & ALPHA) != 0)) {
			return true;
		}
		else {
			return false;
		}
	}

	public static boolean iscntrl(int ch) {
		if (((ch & ~(0x7F)) == 0) && ((_ctype[ch] & CNTRL) != 0)) {
			return true;
		}
		else {
			return false;
		}
	}

	public static boolean isdigit(int ch) {
		if (((ch & ~(0x7F)) == 0) && ((_ctype[ch] & DIGIT) != 0)) {
			return true;
		}
		else {
			return false;
		}
	}

	public static boolean isgraph(int ch) {
		// A code counts as graphic if its entry has a letter, digit or punctuation bit, so entries
		// carrying only SPACE or CNTRL fail.
		if (((ch & ~(0x7F)) == 0) && ((_ctype[ch] & GRAPH) != 0)) {
			return true;
		}
		else {
			return false;
		}
	}

	public static boolean islower(int ch) {
		if (((ch & ~(0x7F)) == 0) && ((_ctype[ch] & LOWER) != 0)) {
			return true;
		}
		else {
			return false;
		}
	}

	public static boolean ispunct(int ch) {
		if (((ch & ~(0x7F)) == 0) && ((_ctype[ch] & PUNCT) != 0)) {
			return true;
		}
		else {
			return false;
		}
	}

	public static boolean isspace(int ch) {
		if (((ch & ~(0x7F)) == 0) && ((_ctype[ch] & SPACE) != 0)) {
			return true;
		}
		else {
			return false;
		}
	}

	public static boolean isupper(int ch) {
		if (((ch & ~(0x7F)) == 0) && ((_ctype[ch] & UPPER) != 0)) {
			return true;
		}
		else {
			return false;
		}
	}

	public static boolean isxdigit(int ch) {
		if (((ch & ~(0x7F)) == 0) && ((_ctype[ch] & XDIGIT) != 0)) {
			return true;
		}
		else {
			return false;
		}
	}

	public static boolean istoken(int ch) {
		// Unlike the other tests, this one succeeds when bits are absent: an entry of TSPEC|PUNCT
		// gives 0x88 & 0x90 = 0x80, so it is not a token character, while a PUNCT-only entry gives
		// 0 and is.
		if (((ch & ~(0x7F)) == 0) && ((_ctype[ch] & (CNTRL | TSPEC)) == 0)) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Returns the first index at or after i whose char fails the test, or buf.length if none does;
	 * an i already at or past the end is returned unchanged. Chars above 127 stop the scan.
	 */
	public static int skip_space(char[] buf, int i) {
		while ((i < buf.length) && (Char.isspace(buf[i]))) i++;
		return i;
	}

	public static int skip_alnum(char[] buf, int i) {
		while ((i < buf.length) && (Char.isalnum(buf[i]))) i++;
		return i;
	}

	public static int skip_punct(char[] buf, int i) {
		while ((i < buf.length) && (Char.ispunct(buf[i]))) i++;
		return i;
	}

	public static int skip_token(char[] buf, int i) {
		while ((i < buf.length) && (Char.istoken(buf[i]))) i++;
		return i;
	}

}
