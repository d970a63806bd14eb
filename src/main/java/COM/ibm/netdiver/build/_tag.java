/*
 * Declares a field for each HTML tag handler class imported above, from address and applet through
 * var, plus html and head, so compiling this class has javac build every one of them. Only the
 * field types count: nothing is assigned, read or constructed here.
 */
package COM.ibm.netdiver.build;

import COM.ibm.netdiver.browser.tag.aTag;
import COM.ibm.netdiver.browser.tag.addressTag;
import COM.ibm.netdiver.browser.tag.appletTag;
import COM.ibm.netdiver.browser.tag.areaTag;
import COM.ibm.netdiver.browser.tag.bTag;
import COM.ibm.netdiver.browser.tag.baseTag;
import COM.ibm.netdiver.browser.tag.bigTag;
import COM.ibm.netdiver.browser.tag.blockquoteTag;
import COM.ibm.netdiver.browser.tag.bodyTag;
import COM.ibm.netdiver.browser.tag.brTag;
import COM.ibm.netdiver.browser.tag.captionTag;
import COM.ibm.netdiver.browser.tag.centerTag;
import COM.ibm.netdiver.browser.tag.citeTag;
import COM.ibm.netdiver.browser.tag.codeTag;
import COM.ibm.netdiver.browser.tag.ddTag;
import COM.ibm.netdiver.browser.tag.dfnTag;
import COM.ibm.netdiver.browser.tag.dirTag;
import COM.ibm.netdiver.browser.tag.divTag;
import COM.ibm.netdiver.browser.tag.dlTag;
import COM.ibm.netdiver.browser.tag.dtTag;
import COM.ibm.netdiver.browser.tag.emTag;
import COM.ibm.netdiver.browser.tag.fontTag;
import COM.ibm.netdiver.browser.tag.formTag;
import COM.ibm.netdiver.browser.tag.frameTag;
import COM.ibm.netdiver.browser.tag.framesetTag;
import COM.ibm.netdiver.browser.tag.h1Tag;
import COM.ibm.netdiver.browser.tag.h2Tag;
import COM.ibm.netdiver.browser.tag.h3Tag;
import COM.ibm.netdiver.browser.tag.h4Tag;
import COM.ibm.netdiver.browser.tag.h5Tag;
import COM.ibm.netdiver.browser.tag.h6Tag;
import COM.ibm.netdiver.browser.tag.headTag;
import COM.ibm.netdiver.browser.tag.hrTag;
import COM.ibm.netdiver.browser.tag.htmlTag;
import COM.ibm.netdiver.browser.tag.iTag;
import COM.ibm.netdiver.browser.tag.imgTag;
import COM.ibm.netdiver.browser.tag.inputTag;
import COM.ibm.netdiver.browser.tag.isindexTag;
import COM.ibm.netdiver.browser.tag.kbdTag;
import COM.ibm.netdiver.browser.tag.liTag;
import COM.ibm.netdiver.browser.tag.linkTag;
import COM.ibm.netdiver.browser.tag.mapTag;
import COM.ibm.netdiver.browser.tag.menuTag;
import COM.ibm.netdiver.browser.tag.metaTag;
import COM.ibm.netdiver.browser.tag.noframesTag;
import COM.ibm.netdiver.browser.tag.olTag;
import COM.ibm.netdiver.browser.tag.optionTag;
import COM.ibm.netdiver.browser.tag.pTag;
import COM.ibm.netdiver.browser.tag.paramTag;
import COM.ibm.netdiver.browser.tag.preTag;
import COM.ibm.netdiver.browser.tag.sampTag;
import COM.ibm.netdiver.browser.tag.scriptTag;
import COM.ibm.netdiver.browser.tag.selectTag;
import COM.ibm.netdiver.browser.tag.smallTag;
import COM.ibm.netdiver.browser.tag.strikeTag;
import COM.ibm.netdiver.browser.tag.strongTag;
import COM.ibm.netdiver.browser.tag.styleTag;
import COM.ibm.netdiver.browser.tag.subTag;
import COM.ibm.netdiver.browser.tag.supTag;
import COM.ibm.netdiver.browser.tag.tableTag;
import COM.ibm.netdiver.browser.tag.tdTag;
import COM.ibm.netdiver.browser.tag.textareaTag;
import COM.ibm.netdiver.browser.tag.textflowTag;
import COM.ibm.netdiver.browser.tag.thTag;
import COM.ibm.netdiver.browser.tag.titleTag;
import COM.ibm.netdiver.browser.tag.trTag;
import COM.ibm.netdiver.browser.tag.ttTag;
import COM.ibm.netdiver.browser.tag.uTag;
import COM.ibm.netdiver.browser.tag.ulTag;
import COM.ibm.netdiver.browser.tag.varTag;

public class _tag {
 /**
  * Same notice field as the other build group classes; each group class carries its own copy of
  * the string.
  */
 java.lang.String stupid_way = "(c) Copyright Acme Labs.  1997.  All rights reserved.";
 /**
  * Fields are sorted by full class name ignoring case, so aTag ('t') falls after areaTag ('r') and
  * bTag after brTag, and likewise iTag, liTag, pTag and uTag follow their longer neighbours.
  */
 addressTag addressTag;
 appletTag appletTag;
 areaTag areaTag;
 aTag aTag;
 baseTag baseTag;
 bigTag bigTag;
 blockquoteTag blockquoteTag;
 bodyTag bodyTag;
 brTag brTag;
 bTag bTag;
 captionTag captionTag;
 centerTag centerTag;
 citeTag citeTag;
 codeTag codeTag;
 ddTag ddTag;
 dfnTag dfnTag;
 dirTag dirTag;
 divTag divTag;
 dlTag dlTag;
 dtTag dtTag;
 emTag emTag;
 fontTag fontTag;
 formTag formTag;
 /**
  * framesetTag precedes frameTag for the same case-insensitive reason, 's' sorting before 'T'.
  */
 framesetTag framesetTag;
 frameTag frameTag;
 h1Tag h1Tag;
 h2Tag h2Tag;
 h3Tag h3Tag;
 h4Tag h4Tag;
 h5Tag h5Tag;
 h6Tag h6Tag;
 hrTag hrTag;
 imgTag imgTag;
 inputTag inputTag;
 isindexTag isindexTag;
 iTag iTag;
 kbdTag kbdTag;
 linkTag linkTag;
 liTag liTag;
 mapTag mapTag;
 menuTag menuTag;
 metaTag metaTag;
 noframesTag noframesTag;
 olTag olTag;
 optionTag optionTag;
 paramTag paramTag;
 preTag preTag;
 pTag pTag;
 sampTag sampTag;
 scriptTag scriptTag;
 selectTag selectTag;
 smallTag smallTag;
 strikeTag strikeTag;
 strongTag strongTag;
 styleTag styleTag;
 subTag subTag;
 supTag supTag;
 tableTag tableTag;
 tdTag tdTag;
 textareaTag textareaTag;
 /**
  * textflowTag sits in the tag package with the element handlers and is compiled through this
  * field like the rest.
  */
 textflowTag textflowTag;
 thTag thTag;
 titleTag titleTag;
 trTag trTag;
 ttTag ttTag;
 ulTag ulTag;
 uTag uTag;
 varTag varTag;

 /**
  * htmlTag and headTag come after the sorted run, outside its order; field order has no effect on
  * which classes are compiled.
  */
 htmlTag htmlTag;
 headTag headTag;
}
