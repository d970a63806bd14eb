/*
 * Base class for parsed tags, which are also the nodes of the element tree. A tag keeps its
 * children in `elements`: a single element for one child, and an SGMLElementsVector once a second
 * child arrives. layout walks the tree depth first, calling layoutOn, then the children, then
 * layoutClose for container tags. A flag word records whether the closure is complete, which
 * another thread can wait for, and holds the preformatted mode saved by the parser's context
 * stack. Tags are equal when their id() values match, whatever their attributes.
 */
package COM.ibm.netdiver.gml;

import COM.ibm.netdiver.util.ArrayEnumerator;
import COM.ibm.netdiver.util.AssocList;
import COM.ibm.netdiver.util.Vector;

import java.util.Enumeration;

public abstract class SGMLTag implements SGMLElement {
  final class SGMLElementsVector implements SGMLElement {
    String stupid_way = "(c) Copyright Example Works.  1997.  All rights reserved.";

    /**
     * Field initializers run before the constructor body, so the first child goes into a Vector
     * that already exists.
     */
    SGMLElementsVector(SGMLElement tagElement) {
	addElement(tagElement);
    }

    Object elements=new Vector();

    void addElement(SGMLElement tagElement) {
	if( elements!=null && elements instanceof Vector )
	    ((Vector)elements).addElement(tagElement);
    }

    public void layout(SGMLLayout listener) throws SGMLLayoutException{
	Enumeration	enumeration=this.elements();
	while( enumeration.hasMoreElements() )
	    ((SGMLElement)enumeration.nextElement()).layout(listener);
    }

    /**
     * The storage is either a Vector or an Object[]; elements, size and elementAt each handle both
     * forms.
     */
    Enumeration elements() {
	if( elements!=null && elements instanceof Vector )
	    return new ArrayEnumerator(((Vector)elements).getArray());
	return new ArrayEnumerator((Object[])elements);
    }

    int size() {
	if( elements instanceof Vector )
	    return ((Vector)elements).size();
	else
	    return ((Object[])elements).length;
    }

    Object elementAt(int index) {
	if( elements instanceof Vector )
	    return ((Vector)elements).elementAt(index);
	else
	    return ((Object[])elements)[index];
    }

    public String toString() {
	return "vector: size = "+Integer.toString(this.size());
    }
  }

  /**
   * Lazily enumerates a tag's children: the vector's contents in order, or a single child once.
   */
  final class SGMLTagElementsEnumerator implements Enumeration {
    String stupid_way = "(c) Copyright Example Works.  1997.  All rights reserved.";
    SGMLTag	tag;
    SGMLElement nextElement;
    Enumeration enumeration;
    boolean alreadyCounted;

    SGMLTagElementsEnumerator(SGMLTag tag)
    {
      this.tag=tag;
    }

    public boolean hasMoreElements()
    {
      if( nextElement!=null ) return true;
      // Prefetches the next child into nextElement, where the next call to nextElement returns it;
      // a null result means the end.
      if( (nextElement=(SGMLElement)nextElement())==null ) return false;
      return true;
    }

    public Object nextElement()
    {
      if( nextElement!=null ) {
	SGMLElement tmpElement=nextElement;
	nextElement=null;
	return tmpElement; 
      }

      if( tag.elements instanceof SGMLElementsVector ) {
	if( enumeration==null )
	    enumeration=((SGMLElementsVector)tag.elements).elements();
	if( enumeration.hasMoreElements() )
	    return enumeration.nextElement();

      } else {
	// A single child is returned only once, and alreadyCounted records that.
	if( alreadyCounted ) return null;
	alreadyCounted=true;
	if( tag.elements == null ) return null;
	return tag.elements;
      }
      return null;
    }
  }

  String stupid_way = "(c) Copyright Example Works.  1997.  All rights reserved.";
  private static final String	suffix="Tag";
  protected	AssocList		attributes;
  SGMLElement	elements;
  int	flag;
  private static final int	F_CLOSURE_COMPLETED=1;
  private static final int	F_PREFORMATTED	   =2;

  /**
   * Appends "Tag", so "P" gives "PTag"; getTagName strips the same suffix.
   */
  public static final String getClassName(String orig_name) {
	return orig_name + suffix;
  }


  /**
   * Container tags, the default, get pushed as a context and closed; empty tags override this to
   * return false.
   */
  public boolean isClosure() {
	return true;
  }

  public boolean isOptional() {
	return false;
  }

  public abstract int id(); /* return the current tag id */

  public abstract void layoutOn(SGMLLayout listener) throws SGMLLayoutException;

  public abstract void layoutClose(SGMLLayout listener) throws SGMLLayoutException;

  /**
   * Empty tags get no layoutClose call; a NullPointerException anywhere inside is rethrown as an
   * SGMLLayoutException.
   */
  public void layout(SGMLLayout listener) throws SGMLLayoutException {
    try {
	this.layoutOn(listener);
	if( elements!=null ) elements.layout(listener);
	if( false==this.isClosure() ) return;
	this.layoutClose(listener);

    } catch( NullPointerException e ) {
	throw new SGMLLayoutException();
    }
  }

  /**
   * The first child is stored as it is; the second wraps the first in a vector and is added to it,
   * as is each later child.
   */
  public final void addElement(SGMLElement tagElement)
  {
	if( elements==null ) {
	    elements=tagElement;
	    return;
  	}
	if( !(elements instanceof SGMLElementsVector) )
	    elements = new SGMLElementsVector(elements);
	((SGMLElementsVector)elements).addElement(tagElement);
	return;
  }

  public final Enumeration getClosureElements() {
	return new SGMLTagElementsEnumerator(this);
  }

  public final void purgeClosureElements( ) {
	elements=null;
  }

  public final boolean isCompletedClosure()
  {
	if( (flag & F_CLOSURE_COMPLETED)==0 ) return false;
	return true;
  }

  /**
   * Waits until the closure is completed; a spurious wakeup does not end the wait early.
   */
  public final synchronized void waitForClosureComplete()
  throws InterruptedException  { 
        // setClosureCompleted is the counterpart; both lock this tag, and the flag is never
        // cleared once set.
        while( (flag & F_CLOSURE_COMPLETED)==0 ) {
	    wait();
	    Thread.yield();
	}
  }

  public final synchronized void setClosureCompleted()
  {
	flag |= F_CLOSURE_COMPLETED;
	notify();
  }

  /**
   * Only the parser's context stack uses this bit, to restore its mode on pop.
   */
  void setPreformatted(boolean on_off) {
	if( on_off ) flag |= F_PREFORMATTED;
	else flag &= ~(F_PREFORMATTED);
  }

  boolean getPreformatted() {
	if( (flag & F_PREFORMATTED)==0 ) return false;
	return true;
  }

  public final boolean equals(SGMLTag tag) {
	if( this.id()!=tag.id() ) return false;
	return true;
  }

  public final boolean equals(byte tag_id) {
	if( this.id()!=tag_id ) return false;
	return true;
  }

  public final boolean equals(Object obj) {
	if( obj instanceof SGMLTag ) return equals((SGMLTag)obj);
	return false;
  }

  /**
   * Class.getName includes the package, so a class named a.b.PTag gives "a.b.P".
   */
  public String getTagName() {
	String tag_name=this.getClass().getName();
	return tag_name.substring(0, tag_name.length()-suffix.length());
  }

  /**
   * Produces "<name", the attribute text and then ">"; SGMLTagAttrs supplies attribute text that
   * starts with a space.
   */
  public final String toString(){
	StringBuffer sb =new StringBuffer();
	sb.append( "<"+getTagName() );
	if( attributes!=null ) sb.append(attributes.toString());
	sb.append(">");
	return sb.toString();
  }

  final void setAttributes(AssocList attributes) {
	this.attributes=attributes;
  }

  final Object	getAttribute(String key)
  {
	if( attributes!=null ) return attributes.get(key);
	return null;
  }

  public void openContextFor(SGMLParser parser) {};

  public void closeContextFor(SGMLParser parser) {};

}
