/*
 * Names the text, HTML, plain, GIF and JPEG content handler types plus nullImpl as fields, so a
 * javac run on this class brings each of them into the build.
 */
package COM.ibm.netdiver.build;

import COM.ibm.netdiver.mm.content.image.gif;
import COM.ibm.netdiver.mm.content.image.jpeg;
import COM.ibm.netdiver.mm.content.nullImpl;
import COM.ibm.netdiver.mm.content.text.html;
import COM.ibm.netdiver.mm.content.text.plain;
import COM.ibm.netdiver.mm.content.TextContentHandler;

public class _mm {
 java.lang.String stupid_way = "(c) Copyright Acme Labs.  1997.  All rights reserved.";
 /**
  * Each field shares its type's simple name; this compiles because Java keeps variable and type
  * names apart, and in a declaration the first name is read as the type.
  */
 TextContentHandler TextContentHandler;
 nullImpl nullImpl;
 html html;
 plain plain;
 gif gif;
 jpeg jpeg;

}
