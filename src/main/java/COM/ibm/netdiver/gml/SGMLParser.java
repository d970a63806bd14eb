/*
 * Turns markup into a tree of elements, one character at a time, using a state machine whose
 * states sit on an int stack. Text collects in buf, with runs of blanks collapsed outside
 * preformatted mode, and '&' references are decoded through SGMLEntities. A '<' flushes the text
 * to the current context tag, and the tag body is then collected until '>'. loadTag builds tags
 * through the element factory, pushes container tags onto the context stack and, on an end tag,
 * pops back to the matching open tag. A root tag must be pushed before any text or tag arrives,
 * because loadText and loadTag peek at the context stack.
 */
package COM.ibm.netdiver.gml;

import COM.ibm.netdiver.util.AssocList;
import COM.ibm.netdiver.util.Char;
import COM.ibm.netdiver.util.CharBuffer;
import COM.ibm.netdiver.util.Debug;
import COM.ibm.netdiver.util.IntStack;

import java.util.Stack;

public class SGMLParser {
    String stupid_way = "(c) Copyright Example Works.  1997.  All rights reserved.";
  private static final boolean conf_strict=false;
  private static final int NUM_TABSPACE=4;
  /**
   * States live on the state stack: ST_TEXT stays at the bottom, and the others are pushed above
   * it while a line end, tag or reference is in progress, then popped or purged when it ends.
   */
  static final int  ST_NOTDEF	    =0, ST_TEXT	      =1;
  static final int  ST_CR	    =2, ST_LF	      =3;
  static final int  ST_TAG	    =4, ST_COMMENT    =5;
  static final int  ST_TERMINATED   =6, ST_LOADTEXT   =11,
		    ST_AMP_START    =7, ST_AMP_NUMERIC=8,
		    ST_AMP_NAME     =10,ST_AMP_END    =12;
  private static final String  emptyAttributeValue = "";

  protected	CharBuffer	buf	   =new CharBuffer();
  protected	boolean		isPlainText=false;

  protected	boolean preformatted=false;
  /**
   * Counts the line ends seen since preformatted mode was switched on; a line end that comes
   * before any text while this is still 0 adds no '\n'.
   */
  protected	int	numLFinPRE;

  /**
   * True when the last output was a blank, so further blanks, CRs and LFs are dropped; it starts
   * true, so leading whitespace is skipped.
   */
  private boolean	sawBlank=true;
  private Stack		context  =new Stack();
  private IntStack	state    =new IntStack(10,ST_NOTDEF);
  private StringBuffer  amp_buf  =new StringBuffer();
  private int		linenumber=1;
  private int	        amp_value;

  private SGMLEntities	entities;
  private SGMLElementFactory	elementFactory;
  private GMLDef	tagContext;
  /**
   * Set when a "<!--" body reached '>' without its closing "--"; the parser then stays in ST_TAG
   * and keeps adding to the same body until a later '>'.
   */
  private boolean	html_comment	=false;

  public SGMLParser() {}

  /**
   * The given tag becomes the root context that all text and tags are added under; tagContext may
   * be null, and then no end tags are implied.
   */
  public SGMLParser(GMLDef tagContext, SGMLElementFactory inElementFactory, SGMLTag tag) {
	this.tagContext      = tagContext;
	this.elementFactory = inElementFactory;
	pushContext(tag);
  }

  public SGMLParser(SGMLElementFactory inElementFactory, SGMLTag tag) {
	this(null, inElementFactory, tag);
  }

  public final void setElementFactory(SGMLElementFactory inElementFactory) {
	elementFactory = inElementFactory;
  }

  public final int getState() {
	return state.peek();
  }

  /**
   * Switching on clears sawBlank, so the first blank is kept, and restarts the line-end count;
   * switching off leaves sawBlank as it was.
   */
  public final void setPreformatted(boolean b) {
	preformatted = b;
	if( preformatted ) {
	    sawBlank=false;
	    numLFinPRE=0;
	}
  }

  /**
   * Plain text is preformatted and also treats '&' and '<' as ordinary characters.
   */
  public final void setPlainText(boolean b) {
	this.setPreformatted(b);
	isPlainText = b;
  }

  /**
   * The tag records the parser's current preformatted mode, and popContext copies it back, so
   * after a pop the mode is the one in force when that tag was pushed.
   */
  public final void pushContext(SGMLTag tag) {
	tag.setPreformatted(preformatted);
	context.push(tag);
  }

  public final SGMLTag popContext() {
	SGMLTag tag=(SGMLTag)context.pop();
	preformatted=tag.getPreformatted();
	return tag;
  }

  public final SGMLTag getContext() {
	return (SGMLTag)context.peek();
  }

  public final int parse(char[] cbuf, int inoffset, int len) {
	for(int i=0; i<len; i++) this.parse(cbuf[inoffset+i]);
	return state.peek();
  }

  public final int parse(String s) {
	for(int i=0; i<s.length(); i++) this.parse(s.charAt(i)) ;
	return state.peek();
  }

  /**
   * Pushes a state and then feeds c to it, for transitions where the character that caused the
   * change must also be handled in the new state.
   */
  public final int parse(int s, char c) {
	state.push(s);
	return parse(c);
  }

  /**
   * Returns the state on top after c is handled; once the 0xFFFF end marker is seen, every further
   * character just returns ST_TERMINATED.
   */
  public final int parse(char c) {
    switch( state.peek() ) {
      // The very first character finds no text state yet, so ST_TEXT is pushed and stays at the
      // bottom for the rest of the parse.
      case ST_NOTDEF:
	return parse(ST_TEXT, c);

      case ST_TEXT:
	switch(c) {
	  case '\0':
	    return state.peek();

	  // Outside preformatted mode a run of blanks becomes one space ("a  \tb" gives "a b"); in
	  // preformatted mode sawBlank stays false, so every blank is kept, with a tab turned into a
	  // space.
	  case ' ':
	  case '\t':
	    if( sawBlank ) return state.peek();
	    if( false==preformatted ) sawBlank=true;
	    c=' ';
	    break;

	  case '\r':
	    if( sawBlank ) return state.peek();
	    return state.push(ST_CR);

	  case '\n':
	    if( sawBlank ) return state.peek();
	    return parse(ST_LF, c);

	  case '&':
	    if( isPlainText==false ) return state.push(ST_AMP_START);
	    break;

	  // Pending text is flushed first, so it comes before the tag in the context's children.
	  case '<':
	    if( isPlainText==false ) {
		this.loadText();
		return state.push(ST_TAG);
	    }
	    break;

	  case (char)0xFFFF:
	    this.loadText();
	    return state.push(ST_TERMINATED);

	  default:
	    sawBlank=false;
	}
	buf.append(c);
	return state.peek();

      case ST_CR:
	// A CR directly followed by LF counts as a single line end.
	state.pop();
	if( c=='\n' ) return parse(ST_LF, c);
	// A lone CR ends the line too, and its following character is parsed as usual.
	parse(ST_LF, c);
	return parse(c);

      // In preformatted mode each line end flushes its own text element: "\nab\n" drops the
      // leading LF, which finds an empty buffer and a zero count, and emits "ab\n". Outside that
      // mode a line end becomes one space unless a blank came just before it.
      case ST_LF:
	state.pop();
	if( preformatted ) {
	    if( numLFinPRE>0 || buf.count()>0 ) buf.append('\n');
	    numLFinPRE++;
	    this.loadText();
	    return state.peek();
	}
	if( sawBlank ) return state.peek();
	sawBlank=true;
	c=' ';
	buf.append(c);
	return state.peek();

      // On '>' the collected body is interpreted, then released, and ST_TAG is popped; while a
      // comment is still open, the '>' is added to the body instead.
      case ST_TAG:
	if( c=='>' ) {
	    loadTag();
	    if( html_comment==false ) {
		buf.release();
		return state.pop();
	    }
	}
	break;

      case ST_TERMINATED:
	return ST_TERMINATED;

      // "&#" starts a numeric reference and a letter starts a name; anything else keeps the '&' as
      // text and handles the character in the state below, so "a & b" stays "a & b".
      case ST_AMP_START:
	amp_value =0;
	sawBlank=false;	// the reference gives text, so a blank after it is kept
	switch(c) {
	  case '#':
	    return state.push(ST_AMP_NUMERIC);
	  default:
	  if( Char.isalpha(c) ) {
	    amp_buf.setLength(0);
	    return parse(ST_AMP_NAME, c);
	  } else {
	    buf.append('&');
	    state.purge(ST_AMP_START);
	    return parse(c);
	  }
	}

      case ST_AMP_NUMERIC:
	if( Char.isdigit(c) ) {
	    // Decimal only, with no bound: "&#233;" gives 233 and overlong digit runs overflow int,
	    // then are cut to char.
	    amp_value =amp_value *10+(c-'0');
	    return state.peek();
	} else {
	    // A zero value appends nothing, so "&#0;" and "&#;" vanish.
	    if( amp_value>0 ) buf.append((char)amp_value);
	    // The ending character goes to ST_AMP_END, which swallows a ';' and reparses anything
	    // else, so "&#65;x" gives 'A' and then 'x'.
	    return parse(ST_AMP_END, c);
	}

      // A lookup is made after every letter or digit, so "&lt;" matches once 't' arrives; the ';'
      // is then swallowed in ST_AMP_END.
      case ST_AMP_NAME:
	if( Char.isalnum(c) ) {
	  amp_buf.append(c);
	  /* the first known entity name that matches ends the reference */
	  if( (amp_value=amp_find(amp_buf.toString()))>0 ) {
	      buf.append((char)amp_value);
	      // With ST_AMP_END pushed, the next character just closes the reference; "&ampx" yields
	      // '&' followed by "x".
	      state.push(ST_AMP_END);
	  }
	  return state.peek();
	} else {
	  if( (amp_value=amp_find(amp_buf.toString()))>0 ) buf.append((char)amp_value);
	  else {
	    // Not a known name: the '&' and the name stay as text.
	    buf.append('&');
	    buf.append(amp_buf.toString().toCharArray(), 0, amp_buf.length());
	  }
	  return parse(ST_AMP_END, c);
	}

      // Leaves the reference by purging its states down through ST_AMP_START, so the following
      // character is handled in the state the '&' arrived in.
      case ST_AMP_END:
	state.purge(ST_AMP_START);
	if( c==';' ) return state.peek();
	else return parse(c);

      default:
	return ST_TERMINATED;
    }

    // Only ST_TAG breaks out of the switch, so this line appends a character to the tag body.
    buf.append(c);
    return state.peek();
  }

  /**
   * Wraps the buffered text through the factory as one child of the current context and empties
   * the buffer; an empty buffer adds nothing, so no empty text elements appear.
   */
  private final void loadText()
  {
	if( buf.count()>0 ) {
    	    ((SGMLTag)context.peek()).addElement( elementFactory.createText(buf) );
	    buf.release();
	}
  }

  /**
   * Reads buf, which holds the tag body without its brackets. A body starting with '!' only
   * updates comment tracking and adds no element, one starting with '/' closes open tags, and
   * anything else creates a tag, reads its attributes and may close optional tags first.
   */
  private final void loadTag() throws ArrayIndexOutOfBoundsException {
	int	pos =0;
	char[]	tmp_buf	    =buf.getBuffer();
	boolean isPurge	    =false ;
	String	tag  	    =null;

	// An empty tag "<>" has no first character and goes on as a tag with no name.
	switch( tmp_buf.length>0 ? tmp_buf[pos] : (char)0 ) {
	  case '/':
	    pos =Char.skip_space(tmp_buf, pos+1);
	    isPurge =true;
	    break;

	  // The comment is closed when the body ends in "--" or "--!": "!-- x --" closes at once,
	  // while "!-- a " from "<!-- a > b -->" keeps the comment open.
	  case '!':
	    int len=tmp_buf.length;
	    if( len>=3
		&& tmp_buf[pos+1]=='-'
		&& tmp_buf[pos+2]=='-' ) {
		if( (len>=5
		     && tmp_buf[len-1]=='-'
		     && tmp_buf[len-2]=='-')
		    || (len>=6
			&& tmp_buf[len-1]=='!'
			&& tmp_buf[len-2]=='-'
			&& tmp_buf[len-3]=='-') ) {
		    html_comment=false;
		} else {
		    html_comment=true;
		}
	    }
	    return;
	}

	// The tag name runs from start_pos to where Char.skip_alnum stops.
	int start_pos =pos;
	pos	      =Char.skip_alnum(tmp_buf, pos);
	tag	      =new String(tmp_buf, start_pos, pos-start_pos);

	// Stack.search uses equals, which compares ids, so an end tag with no open match is ignored.
	// Otherwise each tag down to and including the match is popped, completed and told to close,
	// so "<b><i>x</b>" closes i and then b.
	if( isPurge ) {
	    if( context.empty() ) return;
	    SGMLTag endTag=null;
	    try {
	      endTag =elementFactory.createTag(tag);
	    } catch(NotSupportedTagException e) {
		Debug.println(this, Debug.ERROR, e);
	        return;
	    }
	    if( context.search(endTag)<0 ) {
		Debug.println(this, Debug.INFORMATION, "SGMLParser: purge not found ! "+tag);
		return;
	    }
	    SGMLTag tmpTag;
	    do {
		tmpTag = popContext();
		tmpTag.setClosureCompleted();
		tmpTag.closeContextFor(this);
	    } while( false==tmpTag.equals(endTag) );
	    return;
	}

	// Punctuation after the name is skipped before attributes are looked for.
	pos   = Char.skip_punct(tmp_buf, pos);
	SGMLTag tmpTag;

	try {
	    tmpTag = elementFactory.createTag(tag);

	    // Attributes are parsed only when a non-space character remains after the name.
	    if( (start_pos=Char.skip_space(tmp_buf, pos))
		<tmp_buf.length ) {
	    	AssocList attributes = this.getAttributes( tmp_buf, start_pos );
	    	if( attributes!=null ) tmpTag.setAttributes(attributes);
	    }

	} catch(NotSupportedTagException e) {
	    Debug.println(this, Debug.ERROR, "Tag \""+e.getMessage()+"\" is not supported ...ignored");
	    return;
	}

	SGMLTag tmpStackTag =(SGMLTag)context.peek();

	// Optional-close tags such as implied ends are popped until the current context may hold the
	// new tag; the root at the bottom is never popped. With no definition nothing is implied.
	if( tmpStackTag.isClosure() ) {
	    if( tmpStackTag.isOptional() && tagContext!=null ) {
		while( context.size()>1 && tmpStackTag.isOptional()
		       && false==tagContext.contents(tmpStackTag, tmpTag) ) {
		    tmpStackTag.setClosureCompleted();
		    tmpStackTag.closeContextFor(this);
		    popContext();
		    tmpStackTag =(SGMLTag)context.peek();
		}
	    }
	}

	// The new tag is told about the parser and then added as a child of the current context; only
	// container tags become the new context.
	tmpTag.openContextFor(this);
	this.getContext().addElement(tmpTag);
	// An empty tag such as an image stands between words, so a blank after it is kept.
	if( false==tmpTag.isClosure() ) sawBlank=false;

	if( tmpTag.isClosure() ) this.pushContext(tmpTag);
  }

  /**
   * Pops, completes and closes tags down to and including the one equal to tmpTag; that tag must
   * be on the stack, or the pops run past its bottom.
   */
  private final void closeClosures(SGMLTag tmpTag)
  {
	SGMLTag tmp;
	do {
	    tmp = (SGMLTag)context.pop();
	    tmp.setClosureCompleted();
	    tmp.closeContextFor(this);
	} while( false==tmp.equals(tmpTag) );
  }

  /**
   * Reads name[=value] pairs and lowercases the names. A quoted value runs to its matching quote,
   * spaces included, and an unquoted value runs to the next whitespace; a name without '=' gets an
   * empty value. Reading stops at a NUL or where no name starts. For `href="a b" nowrap width=5`
   * this yields "a b", "" and "5". References stay as typed, since the tag state does not decode
   * '&'. Returns null when there are no pairs.
   */
  private final AssocList getAttributes(char[] basebuf, int pos) {
	int	 nextpos;
	AssocList attributes=null;

	while( pos<basebuf.length ) {
	    if( basebuf[pos]==(char)0 ) break;

	    nextpos=pos;
	    if( (pos=Char.skip_alnum(basebuf, pos))==nextpos ) break;
	    String key=new String(basebuf, nextpos, pos-nextpos).toLowerCase();
	    String value=emptyAttributeValue;

	    if( (pos=Char.skip_space(basebuf, pos)) <basebuf.length
		&& basebuf[pos]=='=' ) {
		pos=Char.skip_space(basebuf, pos+1);

		char separator=(char)0;
		if( pos<basebuf.length && (basebuf[pos]=='\'' || basebuf[pos]=='\"') ) separator=basebuf[pos++];

    		nextpos=pos;
		if( separator != (char)0 ) {
		    while( pos<basebuf.length && basebuf[pos] != separator ) pos++;
		} else {
		    while( pos<basebuf.length && !Char.isspace(basebuf[pos]) ) pos++;
		}
		value = new String(basebuf, nextpos, pos-nextpos);
		// Steps past the closing quote; an unterminated quote leaves pos at the end, which ends
		// the loop.
		if( separator != (char)0 ) pos++;
	    }

	    if( attributes==null ) attributes = elementFactory.createTagAttributes();
	    attributes.put(key, value);
	    pos=Char.skip_space(basebuf, pos);
	}
	return attributes;
  }

  private final int skip_noalnum(char[] buf, int pos) {
	while( !Char.isalnum(buf[pos]) ) pos++;
	return pos;
  }

  /**
   * The entity table is created on first use; an unknown name gives 0, which callers treat as no
   * match.
   */
  private final char amp_find(String name) {
	if( entities==null ) entities=new SGMLEntities();
	return entities.get(name);
  }

}
