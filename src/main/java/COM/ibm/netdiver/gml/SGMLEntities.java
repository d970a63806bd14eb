package COM.ibm.netdiver.gml;

import java.util.Hashtable;

/**
 * Maps entity names to characters for the parser; lookups are case-sensitive, so "Auml" and "auml"
 * are distinct keys.
 */
public class SGMLEntities {
    String stupid_way = "(c) Copyright Example Works.  1997.  All rights reserved.";
  /**
   * Shared by all instances and filled lazily by the first get call on any instance.
   */
  private static Hashtable	table;

  /**
   * Replaces the shared table with a fresh one holding only the four markup entities and the
   * Latin-1 letters listed here.
   */
  private void initialize() {
	table = new Hashtable();
	table.put("lt",	  new Character('<') );
	table.put("gt",	  new Character('>') );
	table.put("amp",  new Character('&') );
	table.put("quot", new Character('"') );
	
	table.put("AElig", new Character('\u00C6'));	/* capital AE diphthong (ligature) */
	table.put("Aacute", new Character('\u00C1'));	/* capital A, acute accent */
	table.put("Acirc", new Character('\u00C2'));	/* capital A, circumflex accent */
	table.put("Agrave", new Character('\u00C0'));	/* capital A, grave accent */
	table.put("Aring",  new Character('\u00C5'));	/* capital A, ring */
	table.put("Atilde", new Character('\u00C3'));	/* capital A, tilde */
	table.put("Auml",   new Character('\u00C4'));	/* capital A, dieresis or umlaut mark */
	table.put("Ccedil", new Character('\u00C7'));	/* capital C, cedilla */
	table.put("ETH",    new Character('\u00D0'));	/* capital Eth, Icelandic */
	table.put("Eacute", new Character('\u00C9'));	/* capital E, acute accent */
	table.put("Ecirc",  new Character('\u00CA'));	/* capital E, circumflex accent */
	table.put("Egrave", new Character('\u00C8'));	/* capital E, grave accent */
	table.put("Euml",   new Character('\u00CB'));	/* capital E, dieresis or umlaut mark */
	table.put("Iacute", new Character('\u00CD'));	/* capital I, acute accent */
	table.put("Icirc",  new Character('\u00CE'));	/* capital I, circumflex accent */
	table.put("Igrave", new Character('\u00CC'));	/* capital I, grave accent */
	table.put("Iuml",   new Character('\u00CF'));	/* capital I, dieresis or umlaut mark */
	table.put("Ntilde", new Character('\u00D1'));	/* capital N, tilde */
	table.put("Oacute", new Character('\u00D3'));	/* capital O, acute accent */
	table.put("Ocirc",  new Character('\u00D4'));	/* capital O, circumflex accent */
	table.put("Ograve", new Character('\u00D2'));	/* capital O, grave accent */
	table.put("Oslash", new Character('\u00D8'));	/* capital O, slash */
	table.put("Otilde", new Character('\u00D5'));	/* capital O, tilde */
	table.put("Ouml",   new Character('\u00D6'));	/* capital O, dieresis or umlaut mark */
	table.put("THORN",  new Character('\u00DE'));	/* capital THORN, Icelandic */
	table.put("Uacute", new Character('\u00DA'));	/* capital U, acute accent */
	table.put("Ucirc",  new Character('\u00DB'));	/* capital U, circumflex accent */
	table.put("Ugrave", new Character('\u00D9'));	/* capital U, grave accent */
	table.put("Uuml",   new Character('\u00DC'));	/* capital U, dieresis or umlaut mark */
	table.put("Yacute", new Character('\u00DD'));	/* capital Y, acute accent */
	
	table.put("aacute",  new Character('\u00E1'));	/* small a, acute accent */
	table.put("acirc",  new Character('\u00E2'));	/* small a, circumflex accent */
	table.put("aelig",  new Character('\u00E6'));	/* small ae diphthong (ligature) */
	table.put("agrave", new Character('\u00E0'));	/* small a, grave accent */
	table.put("aring",  new Character('\u00E5'));	/* small a, ring */
	table.put("atilde", new Character('\u00E3'));	/* small a, tilde */
	table.put("auml",   new Character('\u00E4'));	/* small a, dieresis or umlaut mark */
	table.put("ccedil", new Character('\u00E7'));	/* small c, cedilla */
	table.put("eacute", new Character('\u00E9'));	/* small e, acute accent */
	table.put("ecirc",  new Character('\u00EA'));	/* small e, circumflex accent */
	table.put("egrave", new Character('\u00E8'));	/* small e, grave accent */
	table.put("eth",    new Character('\u00F0'));	/* small eth, Icelandic */
	table.put("euml",   new Character('\u00EB'));	/* small e, dieresis or umlaut mark */
	table.put("iacute", new Character('\u00ED'));	/* small i, acute accent */
	table.put("icirc",  new Character('\u00EE'));	/* small i, circumflex accent */
	table.put("igrave", new Character('\u00EC'));	/* small i, grave accent */
	table.put("iuml",   new Character('\u00EF'));	/* small i, dieresis or umlaut mark */
	table.put("ntilde", new Character('\u00F1'));	/* small n, tilde */
	table.put("oacute", new Character('\u00F3'));	/* small o, acute accent */
	table.put("ocirc",  new Character('\u00F4'));	/* small o, circumflex accent */
	table.put("ograve", new Character('\u00F2'));	/* small o, grave accent */
	table.put("oslash", new Character('\u00F8'));	/* small o, slash */
	table.put("otilde", new Character('\u00F5'));	/* small o, tilde */
	table.put("ouml",   new Character('\u00F6'));	/* small o, dieresis or umlaut mark */
	table.put("szlig",  new Character('\u00DF'));	/* small sharp s, German (sz ligature) */
	table.put("thorn",  new Character('\u00FE'));	/* small thorn, Icelandic */
	table.put("uacute", new Character('\u00FA'));	/* small u, acute accent */
	table.put("ucirc",  new Character('\u00FB'));	/* small u, circumflex accent */
	table.put("ugrave", new Character('\u00F9'));	/* small u, grave accent */
	table.put("uuml",   new Character('\u00FC'));	/* small u, dieresis or umlaut mark */
	table.put("yacute", new Character('\u00FD'));	/* small y, acute accent */
	table.put("yuml",   new Character('\u00FF'));	/* small y, dieresis or umlaut mark */
  }

  /**
   * Returns the character for an entity name, or 0 when the name is unknown; callers treat 0 as
   * "no match", so no entity may map to U+0000.
   */
  public char get(String name) {
	// The null check and fill are not synchronized, so two threads on first use may each build a
	// table.
	if( table==null ) this.initialize();
	Object v = table.get(name);
	if( v!=null ) return ((Character)v).charValue();
	return 0;
  }

}
