package COM.ibm.netdiver.gui;

import COM.ibm.netdiver.gml.SGMLLayout;
import COM.ibm.netdiver.gml.SGMLText;
import COM.ibm.netdiver.gui.item.TextItem;
import COM.ibm.netdiver.util.ArrayCharacterIterator;
import COM.ibm.netdiver.util.Char;
import COM.ibm.netdiver.util.CharBuffer;

import java.awt.FontMetrics;
import java.text.BreakIterator;
import java.text.CharacterIterator;

/**
 * The SGMLText that can also be laid out on an SGMLLayout.
 * It lays out the contained text, breaking it into lines that fit the available width.
 * 
 */
public class LayoutableText extends SGMLText {
    /**
     * A word BreakIterator working over a char array.
     */
    static final class TextBreaker extends BreakIterator {
        /** This field is just putting version information into the object file. */
        String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";
        /** The BreakIterator that does the actual work */
        BreakIterator impl;
        /** The owner LayoutableText */
        private LayoutableText owner;
        /**
         * A constructor
         */
        TextBreaker(LayoutableText a_owner, char[] a_text) {
            owner= a_owner;
            impl = BreakIterator.getWordInstance();
            // The iterator covers the whole array from 0, so all offsets it returns are absolute
            // indexes into the owner's text.
            impl.setText(new ArrayCharacterIterator(a_text, 0, a_text.length));
        }
        public int first() {
            return this.impl.first();
        }
        public int last() {
            return this.impl.last();
        }
        public int next(int a_n) {
            return this.impl.next(a_n);
        }
        public int next() {
            return this.impl.next();
        }
        public int previous() {
            return this.impl.previous();
        }
        public int current() {
            return this.impl.current();
        }
        public int following(int a_offset) {
            return this.impl.following(a_offset);
        }
        public CharacterIterator getText() {
            return this.impl.getText();
        }
        public void setText(java.text.CharacterIterator newText) {
            this.impl.setText(newText);
        }
    };
    /** This field is just putting version information into the object file. */
    String stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";        
    /** The text content */
    private char[] text;
    /**
     * if set true, this class will take care National Language Support
     */
    private static final boolean nlssupport = true;
    /**
	 * Construct a LayoutableText
	 * @param a_text        initial text
	 */
	public LayoutableText(String a_text) {
        int len= a_text.length();
        text= new char[len];
        if (len > 0) {
            a_text.getChars(0, len, text, 0);
        }
	}
    /**
     * Construct a LayoutableText
     * @param a_text        initial text
     */
    public LayoutableText(char[] a_text, int start, int length) {
        // The third argument is treated as an end index, not a count: start 2 and length 5 copy
        // the three chars at 2, 3 and 4.
        text= new char[length-start];
        System.arraycopy(a_text, start, text, 0, length-start);
    }
    /**
     * Construct a LayoutableText
     */
    public LayoutableText(CharBuffer a_text) {
        // The buffer array is shared rather than copied, and its whole length is laid out, so
        // later changes to it show up here.
        text= a_text.getBuffer();
    }
	/**
	 * layout this text with the supplied layout object.
	 * @param a_layout        the layout
	 */
	public void layout(SGMLLayout a_layout) throws LayoutException {
        this.layout((Layout)a_layout);
	}
    /**
     * layout this text with the supplied layout object.
     * @param a_layout        the layout
     */
    public void layout(final Layout a_layout) throws LayoutException {
        // get current text attributes
        TextStyleContext tsc= (TextStyleContext)a_layout.getContext(TextStyleContext.ID);
        // Without a text style context nothing is laid out and no exception is raised.
        if (tsc == null) {
            return;
        }
        TextStyle style= tsc.style();
        FontMetrics fm= tsc.fontMetrics();

        // how much text we have already processed??
        int cursor= 0;

        // if no wrap, 1 pass will finish
        if (! a_layout.nowrap()) {
            // repeat until no more text to be laid out
            a_layout_loop:for (;;) {
                // get current free space for line
                int xrest= a_layout.xAvailable();
                
                // how big is the logical text size?
                int size= fm.charsWidth(text, cursor, text.length-cursor);
                
                // size small enough to use up the line remainder?
                if (size <= xrest) {
                    // yes
                    break a_layout_loop;
                }

                // at least 1 text item must be wider than the current remaining space

                // now, try to find the longest fitting text set

                // how many characters will be processed by current layout
                int width_accum= 0;

                // accumulate char widths
                int n= 0;
                    
                // we don't know good heuristics so let's try binary search

                for(int i=(text.length - cursor+1)/2; i >= 1; i=(i+1)/2) {
                    
                    // this strange expression is because i may be over the input text range
                    if (text.length > (cursor+n)+i) {
                        // get the text dimension
                        int w= fm.charsWidth(text, cursor+n, i);
                        // if the text extent has enough width
                        if (width_accum+w <= xrest) {
                            width_accum+= w;
                            n+= i;
                        }
                    }

                    // already tried 1-char
                    if (i == 1) {
                        break;
                    }
                }

                boolean nowrappingLine= false;

                if (nlssupport) {
                    // adjust break point considering word wrapping
                    
                    // beware the case of no characters fit the limit
                    int n2= findLastNlsBreak(text, cursor, cursor+n);
                    
                    // special case: first char is beyond the empty line
                    if (n2 == cursor) {
                        // this new line will hold multiple words
                        nowrappingLine= true;
                        // take 1 word which will overflow current line
                        n= findFirstNlsBreak(text, n2) - cursor;
                        // start new line now!
                        a_layout.newLine();
                    }
                    else {
                        // n is the number to chars up to the previous word
                        n= n2-cursor;
                    }
                }

                // n is zero only when no break was found and the next break is at the cursor
                // itself; then one char is skipped below so the loop still moves forward.
                if (n > 0) {
                    // print out the text item
                    addTextItem(a_layout, style, fm, text, cursor, cursor+n);

                    // advance char pointer
                    cursor+= n;
                
                    // When newLine was already called for an overflowing word, no further crlf is
                    // issued, so the next text continues on that line.
                    if (! nowrappingLine) {
                        // skip leading spaces of the next line
                        cursor= Char.skip_space(text, cursor);
                        // this new line will start with the first char (not the next word or space)
                        a_layout.crlf();
                    }
                    continue a_layout_loop;
                }

                // meaning no more input!
                if (cursor >= text.length) {
                    // All text has been placed, so the trailing add below is skipped.
                    return;
                }
                // eliminate leading space at the beginning of a line
                if (text[cursor] == ' ') {
                    ++cursor;
                }
            } // end of a_layout_loop:for
        }

        // for NOWRAP and all other case

        if (cursor < text.length) {
            // In nowrap mode cursor is still 0, so the whole text becomes one item however wide it
            // is.
            addTextItem(a_layout, style, fm, text, cursor, text.length);
        }
    }

    /**
     * print out the text item
     */
    private void addTextItem(Layout a_layout, TextStyle a_style, FontMetrics a_fontmetrics, char[] a_text, int a_cursor, int a_limit) throws LayoutException {
        // print out the text item 
        if ((a_text[a_cursor] == ' ') && a_layout.atTopOfLine()) {
            // A leading space is dropped only when the item starts a line; an item of just that
            // space then adds nothing.
            ++a_cursor;
        }
        if (a_cursor >= a_limit) {
            return;
        }
        String text= new String(a_text, a_cursor, a_limit-a_cursor);
        TextItem ti= new TextItem(text, a_style, a_fontmetrics.stringWidth(text), a_fontmetrics.getHeight());
        a_layout.addItem(ti);
    }

    /**
     * returns the position of the last break point, which is either the last space or the position after the last
     * other breaking point
     */
    protected int findLastBreak(char[] a_text, int a_beginCursor, int a_endCursor) {
        BreakIterator bi= new TextBreaker(this, a_text);
        // Places the iterator at the first boundary after the last char of the range, so
        // previous() yields the last boundary at or before it.
        bi.following(a_endCursor-1);
        // check if moving backwards will pass the begin cursor
        int pos= bi.previous();
        return (pos > a_beginCursor) ? pos : a_beginCursor;
    }

    /**
     * returns the position of the next break point, which is either the next space or the next other breaking point
     */
    protected int findFirstBreak(char[] a_text, int a_pos) {
        BreakIterator bi= new TextBreaker(this, a_text);
        int pos= bi.following(a_pos);
        // Returns the input position unchanged when the iterator reports DONE (negative) or the
        // end of the text.
        return ((pos >= a_text.length) || (pos < 0)) ? a_pos : pos;
    }

//--- from here is NLS support

    /**
     * returns the position of the last break point, which is either the last space or the position after the last
     * other breaking point
     */
    protected int findLastNlsBreak(char[] a_text, int a_beginCursor, int a_endCursor) {
        int cursor= a_endCursor;
        for (; ; --cursor) {
            if (cursor <= a_beginCursor) {
                break;
            }
            else if (a_text[cursor] == ' ') {
                break;
            }
            else if (isNlsBreakPoint(a_text[cursor])) {
                break;
            }
        }
        
        // When a single char is left and no break is found, the whole remaining text is taken as
        // the break.
        return ((cursor == a_beginCursor) && ((a_text.length-a_beginCursor) == 1)) ? a_text.length : cursor;
    }

    /**
     * returns the position of the next break point, which is either the next space or the next other breaking point
     */
    protected int findFirstNlsBreak(char[] a_text, int a_cursor) {
        int cursor= a_cursor;
        for (; ; ++cursor) {
            if (cursor >= a_text.length) {
                break;
            }
            else if (a_text[cursor] == ' ') {
                break;
            }
            else if (isNlsBreakPoint(a_text[cursor])) {
                break;
            }
        }
        
        return cursor;
    }

    /**
     * identify the given char is valid for a breaking point in CJK text
     */
    protected boolean isNlsBreakPoint(char a_char) {
        int c= a_char;

        // below Hangul Jamo
        if (c < 0x1100) {
            return false;
        }
        // Hangul Jamo
        else if (c < 0x1200) {
            return true;
        }
        // up to CJK Symbols and Punctuation
        else if (c < 0x3000) {
            return false;
        }

        // ideographic full stop and comma, fullwidth question mark and right parenthesis,
        // right corner bracket never allow a break before them
        switch (a_char) {
          case '\u3002':
          case '\u3001':
          case '\uff1f':
          case '\uff09':
          case '\u300d':
            return false;
        }

        // CJK Symbols and Punctuation, Hiragana, Katakana, Bopomofo, Hangul Compatibility Jamo, Kanbun
        if (c < 0x31a0) {
            return true;
        }
        else if (c < 0x3200) {
            return false;
        }
        // Enclosed CJK Letters and Months, CJK Compatibility
        else if (c < 0x3400) {
            return true;
        }
        else if (c < 0x4e00) {
            return false;
        }
        // CJK Unified Ideographs
        else if (c < 0x9fa6) {
            return true;
        }
        else if (c < 0xac00) {
            return false;
        }
        // Hangul Syllables
        else if (c < 0xd7a4) {
            return true;
        }
        else if (c < 0xf900) {
            return false;
        }
        // CJK Compatibility Ideographs
        else if (c < 0xfb00) {
            return true;
        }
        else if (c < 0xfe30) {
            return false;
        }
        // CJK Compatibility Forms
        else if (c < 0xfe50) {
            return true;
        }
        else if (c < 0xff00) {
            return false;
        }
        // Halfwidth and Fullwidth Forms
        else if (c < 0xffef) {
            return true;
        }
        // Specials
        else {
            return false;
        }
    }

    /**
     * returns the string form of this text
     */
    public String toString() {
        // Gives the exact stored chars, including any leading or trailing spaces.
        return new String(text, 0, text.length);
    }
};
