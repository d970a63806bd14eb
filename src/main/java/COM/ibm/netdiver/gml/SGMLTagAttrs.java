/*
 * Attribute map whose keys are interned through a GMLDef. createPair, which builds each stored
 * pair, turns a name found in table 1 into an Integer id and otherwise keeps an ASCIIString key.
 * Values start as strings and are converted on the first typed read, to an Integer or to an
 * InternedValue holding an id from table 2. The converted value then replaces the string, so later
 * reads skip parsing. toString maps ids back to their symbols.
 */
package COM.ibm.netdiver.gml;

import COM.ibm.netdiver.util.ASCIIString;
import COM.ibm.netdiver.util.AssocList;
import COM.ibm.netdiver.util.Pair;

import java.util.Enumeration;

public abstract class SGMLTagAttrs extends AssocList {
  /**
   * Wraps an id from table 2, so an interned value can be told apart from a numeric Integer value.
   */
  final class InternedValue {
    String stupid_way = "(c) Copyright Example Works.  1997.  All rights reserved.";
    int value;

    InternedValue(int v)
    {
	value=v;
    }
  }

  String stupid_way = "(c) Copyright Example Works.  1997.  All rights reserved.";
  protected abstract GMLDef gmlDef();

  /**
   * The lookup key is the Integer id, so only attribute names that were interned are found. A
   * value of "12" returns 12 and is stored as an Integer; a non-numeric value returns defaultValue
   * and stays a string.
   */
  public final int getIntegerAttribute(byte key, int defaultValue) {
	Integer keyInteger =new Integer(key);
	Object tmpValue =this.get(keyInteger);

	if( tmpValue==null ) return defaultValue;

	if( tmpValue instanceof Integer ) {
	    return ((Integer)tmpValue);

	} else if( tmpValue instanceof String ) {
	    Integer value=null;
	    try { value=new Integer((String)tmpValue); }
	    catch(NumberFormatException e) { return defaultValue; }
	    this.replace(keyInteger, value);
	    return value.intValue();
	}

	return defaultValue;
  }


  /**
   * The value is looked up as typed and then in lowercase, and an id above 0 counts as found. The
   * result is cast to byte, so ids above 127 wrap around.
   */
  public final byte getInternedAttribute(byte key, byte defaultValue) {
	Integer keyInteger =new Integer(key);
	Object tmpValue =this.get(keyInteger);

	if( tmpValue==null ) return defaultValue;

	if( tmpValue instanceof Integer ) {
	    return (byte)((Integer)tmpValue).intValue();

	} else if( tmpValue instanceof InternedValue ) {
	    return (byte)((InternedValue)tmpValue).value;

	} else if( tmpValue instanceof String ) {
            ASCIIString tmpKey =new ASCIIString((String)tmpValue);
            int i= gmlDef().find(2, tmpKey);
            if( i>0 ) {
	    	this.replace(keyInteger, new InternedValue(i));
            	return (byte)i;
            }

            tmpKey =new ASCIIString(((String)tmpValue).toLowerCase());
            i= gmlDef().find(2, tmpKey);
            if( i>0 ) {
	    	this.replace(keyInteger, new InternedValue(i));
            	return (byte)i;
            }
        }

	return defaultValue;
  }

  /**
   * The key must be a String; the value is stored as given.
   */
  protected Pair createPair(Object key, Object value) {
	ASCIIString tmpKey =new ASCIIString((String)key);
	int id= gmlDef().find(1, tmpKey);
	return new Pair( id>0 ? new Integer(id) : tmpKey, value);
  }

  /**
   * Writes each pair as ` name="value"`, with a leading space, turning id keys and interned values
   * back into their symbols.
   */
  public String toString() {
	Enumeration enumkeys    =keys();
	Object	    tmpKey;
	StringBuffer tmpBuffer  =new StringBuffer();

	while( enumkeys.hasMoreElements() ) {
	    tmpBuffer.append(" ");
	    tmpKey = enumkeys.nextElement();

	    if( tmpKey instanceof Integer ) {
		tmpBuffer.append( gmlDef().getSymbol(1, ((Integer)tmpKey).intValue() ).toString() );
	    } else {
		tmpBuffer.append(tmpKey.toString());
	    }
	    tmpBuffer.append("=\"");

	    Object tmpValue =get(tmpKey);

	    if( tmpValue instanceof Integer ) {
		tmpBuffer.append( ((Integer)tmpValue).toString() );

	    } else if( tmpValue instanceof InternedValue ) {
		tmpBuffer.append( gmlDef().getSymbol(2, ((InternedValue)tmpValue).value ).toString() );

	    } else {
		tmpBuffer.append( tmpValue.toString() );
	    }
	    
	    tmpBuffer.append("\"");
	}

	return tmpBuffer.toString();
  }

}
