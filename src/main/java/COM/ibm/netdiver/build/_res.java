/*
 * Holds one unused field per message resource class, covering the base classes and their
 * language_COUNTRY variants, so that a javac run on this class compiles every variant listed. A
 * class that no compiled source names is not picked up by javac's implicit compilation, so each
 * variant relies on a reference such as these fields to be built with this group. Nothing here
 * reads the fields or creates an instance; only their declared types matter.
 */
package COM.ibm.netdiver.build;

import COM.ibm.netdiver.app.res.AuthenticateDialogMessage;
import COM.ibm.netdiver.app.res.CodepageDialogMessage;
import COM.ibm.netdiver.app.res.DiverMessage;
import COM.ibm.netdiver.app.res.FlatTopMessage;
import COM.ibm.netdiver.app.res.SecurityDialogMessage;
import COM.ibm.netdiver.browser.tag.res.appletMessage;
import COM.ibm.netdiver.browser.tag.res.appletMessage_da_DK;
import COM.ibm.netdiver.browser.tag.res.appletMessage_de_AT;
import COM.ibm.netdiver.browser.tag.res.appletMessage_de_CH;
import COM.ibm.netdiver.browser.tag.res.appletMessage_de_DE;
import COM.ibm.netdiver.browser.tag.res.appletMessage_el_GR;
import COM.ibm.netdiver.browser.tag.res.appletMessage_en_CA;
import COM.ibm.netdiver.browser.tag.res.appletMessage_en_GB;
import COM.ibm.netdiver.browser.tag.res.appletMessage_en_IE;
import COM.ibm.netdiver.browser.tag.res.appletMessage_en_JP;
import COM.ibm.netdiver.browser.tag.res.appletMessage_en_US;
import COM.ibm.netdiver.browser.tag.res.appletMessage_es_ES;
import COM.ibm.netdiver.browser.tag.res.appletMessage_fi_FI;
import COM.ibm.netdiver.browser.tag.res.appletMessage_fr_BE;
import COM.ibm.netdiver.browser.tag.res.appletMessage_fr_CA;
import COM.ibm.netdiver.browser.tag.res.appletMessage_fr_CH;
import COM.ibm.netdiver.browser.tag.res.appletMessage_fr_FR;
import COM.ibm.netdiver.browser.tag.res.appletMessage_it_CH;
import COM.ibm.netdiver.browser.tag.res.appletMessage_it_IT;
import COM.ibm.netdiver.browser.tag.res.appletMessage_ja_JP;
import COM.ibm.netdiver.browser.tag.res.appletMessage_ko_KR;
import COM.ibm.netdiver.browser.tag.res.appletMessage_nl_BE;
import COM.ibm.netdiver.browser.tag.res.appletMessage_nl_NL;
import COM.ibm.netdiver.browser.tag.res.appletMessage_no_NO;
import COM.ibm.netdiver.browser.tag.res.appletMessage_pt_BR;
import COM.ibm.netdiver.browser.tag.res.appletMessage_pt_PT;
import COM.ibm.netdiver.browser.tag.res.appletMessage_ru_RU;
import COM.ibm.netdiver.browser.tag.res.appletMessage_sv_SE;
import COM.ibm.netdiver.browser.tag.res.appletMessage_tr_TR;
import COM.ibm.netdiver.browser.tag.res.appletMessage_zh_CN;
import COM.ibm.netdiver.browser.tag.res.appletMessage_zh_TW;
import COM.ibm.netdiver.gui.res.WebBrowserWindowMessage;
import COM.ibm.netdiver.gui.res.WebBrowserWindowMessage_da_DK;
import COM.ibm.netdiver.gui.res.WebBrowserWindowMessage_de_AT;
import COM.ibm.netdiver.gui.res.WebBrowserWindowMessage_de_CH;
import COM.ibm.netdiver.gui.res.WebBrowserWindowMessage_de_DE;
import COM.ibm.netdiver.gui.res.WebBrowserWindowMessage_el_GR;
import COM.ibm.netdiver.gui.res.WebBrowserWindowMessage_en_CA;
import COM.ibm.netdiver.gui.res.WebBrowserWindowMessage_en_GB;
import COM.ibm.netdiver.gui.res.WebBrowserWindowMessage_en_IE;
import COM.ibm.netdiver.gui.res.WebBrowserWindowMessage_en_JP;
import COM.ibm.netdiver.gui.res.WebBrowserWindowMessage_en_US;
import COM.ibm.netdiver.gui.res.WebBrowserWindowMessage_es_ES;
import COM.ibm.netdiver.gui.res.WebBrowserWindowMessage_fi_FI;
import COM.ibm.netdiver.gui.res.WebBrowserWindowMessage_fr_BE;
import COM.ibm.netdiver.gui.res.WebBrowserWindowMessage_fr_CA;
import COM.ibm.netdiver.gui.res.WebBrowserWindowMessage_fr_CH;
import COM.ibm.netdiver.gui.res.WebBrowserWindowMessage_fr_FR;
import COM.ibm.netdiver.gui.res.WebBrowserWindowMessage_it_CH;
import COM.ibm.netdiver.gui.res.WebBrowserWindowMessage_it_IT;
import COM.ibm.netdiver.gui.res.WebBrowserWindowMessage_ja_JP;
import COM.ibm.netdiver.gui.res.WebBrowserWindowMessage_ko_KR;
import COM.ibm.netdiver.gui.res.WebBrowserWindowMessage_nl_BE;
import COM.ibm.netdiver.gui.res.WebBrowserWindowMessage_nl_NL;
import COM.ibm.netdiver.gui.res.WebBrowserWindowMessage_no_NO;
import COM.ibm.netdiver.gui.res.WebBrowserWindowMessage_pt_PT;
import COM.ibm.netdiver.gui.res.WebBrowserWindowMessage_ru_RU;
import COM.ibm.netdiver.gui.res.WebBrowserWindowMessage_sv_SE;
import COM.ibm.netdiver.gui.res.WebBrowserWindowMessage_tr_TR;
import COM.ibm.netdiver.gui.res.WebBrowserWindowMessage_zh_CN;
import COM.ibm.netdiver.gui.res.WebBrowserWindowMessage_zh_TW;

/**
 * Has only the implicit default constructor, and every message field stays null on any instance
 * since nothing assigns them.
 */
public class _res {
 /**
  * The notice string is an instance field, so its initializer runs on each construction and the
  * literal is kept in this class's constant pool.
  */
 java.lang.String stupid_way = "(c) Copyright Acme Labs.  1997.  All rights reserved.";

// common 
	FlatTopMessage   flatTopMessage;	
	/**
	 * The app.res dialog and window message classes are listed by base class only, with no locale
	 * variants named in this class.
	 */
	DiverMessage    diverMessage;   
	SecurityDialogMessage   securityDialogMessage;
	AuthenticateDialogMessage   authenticateDialogMessage;
	CodepageDialogMessage   codepageDialogMessage;
	
	/**
	 * Base message classes for the browser window and the applet tag; the locale-suffixed classes
	 * below sit beside each in the same package.
	 */
	WebBrowserWindowMessage                                   webBrowserWindowMessage;             
	appletMessage                    appletMessage;              
	
	/**
	 * en_US and ja_JP come first for both message families; the other variants follow grouped by
	 * family, applet messages first and window messages after.
	 */
	WebBrowserWindowMessage_en_US                   webBrowserWindowMessage_en_US;    
	appletMessage_en_US             appletMessage_en_US;    
	WebBrowserWindowMessage_ja_JP                   webBrowserWindowMessage_ja_JP;    
	appletMessage_ja_JP             appletMessage_ja_JP;    
	/**
	 * Applet message variants, each suffix a language code then a country code, so de_AT is German
	 * for Austria and de_CH German for Switzerland, and each is its own class needing its own
	 * field.
	 */
	appletMessage_da_DK             appletMessage_da_DK;    
	appletMessage_de_AT             appletMessage_de_AT;    
	appletMessage_de_CH             appletMessage_de_CH;    
	appletMessage_de_DE             appletMessage_de_DE;    
	appletMessage_el_GR     	 appletMessage_el_GR;
	appletMessage_en_CA             appletMessage_en_CA;    
	appletMessage_en_GB             appletMessage_en_GB;    
	appletMessage_en_IE             appletMessage_en_IE;    
	appletMessage_es_ES             appletMessage_es_ES;    
	appletMessage_fi_FI             appletMessage_fi_FI;    
	appletMessage_fr_BE             appletMessage_fr_BE;    
	appletMessage_fr_CA             appletMessage_fr_CA;    
	appletMessage_fr_CH             appletMessage_fr_CH;    
	appletMessage_fr_FR             appletMessage_fr_FR;    
	appletMessage_it_CH             appletMessage_it_CH;    
	appletMessage_it_IT             appletMessage_it_IT;    
	appletMessage_ko_KR             appletMessage_ko_KR;    
	appletMessage_nl_BE             appletMessage_nl_BE;    
	appletMessage_nl_NL             appletMessage_nl_NL;    
	appletMessage_no_NO             appletMessage_no_NO;    
	appletMessage_pt_PT             appletMessage_pt_PT;    
	appletMessage_sv_SE             appletMessage_sv_SE;    
	appletMessage_tr_TR             appletMessage_tr_TR;    
	appletMessage_zh_CN             appletMessage_zh_CN;    
	appletMessage_zh_TW             appletMessage_zh_TW;    
	/**
	 * en_JP pairs English with Japan and, like pt_BR and ru_RU after it, is placed after the
	 * alphabetical run rather than within it.
	 */
	appletMessage_en_JP     	 appletMessage_en_JP; 
	/**
	 * pt_BR is named here for applet messages, while the window message fields hold no pt_BR
	 * variant.
	 */
	appletMessage_pt_BR            appletMessage_pt_BR; 
	appletMessage_ru_RU            appletMessage_ru_RU; 

	/**
	 * Window message variants, in much the same order as the applet list; each field's type
	 * decides which class javac builds.
	 */
	WebBrowserWindowMessage_da_DK       		 webBrowserWindowMessage_da_DK;             
	WebBrowserWindowMessage_de_AT           	webBrowserWindowMessage_de_AT;             
	WebBrowserWindowMessage_de_CH         		  webBrowserWindowMessage_de_CH;             
	WebBrowserWindowMessage_de_DE         		  webBrowserWindowMessage_de_DE;             
	WebBrowserWindowMessage_el_GR        		   webBrowserWindowMessage_el_GR;             
	WebBrowserWindowMessage_en_CA      		    webBrowserWindowMessage_en_CA;             
	WebBrowserWindowMessage_en_GB      		    webBrowserWindowMessage_en_GB;             
	WebBrowserWindowMessage_en_IE     		     webBrowserWindowMessage_en_IE;             
	WebBrowserWindowMessage_es_ES       		   webBrowserWindowMessage_es_ES;             
	WebBrowserWindowMessage_fi_FI       		   webBrowserWindowMessage_fi_FI;             
	WebBrowserWindowMessage_fr_BE       		   webBrowserWindowMessage_fr_BE;             
	WebBrowserWindowMessage_fr_CA        		  webBrowserWindowMessage_fr_CA;             
	WebBrowserWindowMessage_fr_CH        		  webBrowserWindowMessage_fr_CH;             
	WebBrowserWindowMessage_fr_FR         		 webBrowserWindowMessage_fr_FR;             
	WebBrowserWindowMessage_it_CH        		  webBrowserWindowMessage_it_CH;             
	WebBrowserWindowMessage_it_IT         		 webBrowserWindowMessage_it_IT;             
	WebBrowserWindowMessage_ko_KR         		 webBrowserWindowMessage_ko_KR;             
	WebBrowserWindowMessage_nl_BE        		  webBrowserWindowMessage_nl_BE;             
	WebBrowserWindowMessage_nl_NL         		 webBrowserWindowMessage_nl_NL;             
	WebBrowserWindowMessage_no_NO              webBrowserWindowMessage_no_NO;             
	WebBrowserWindowMessage_pt_PT               webBrowserWindowMessage_pt_PT;             
	WebBrowserWindowMessage_sv_SE               webBrowserWindowMessage_sv_SE;             
	WebBrowserWindowMessage_tr_TR               webBrowserWindowMessage_tr_TR;             
	WebBrowserWindowMessage_zh_CN               webBrowserWindowMessage_zh_CN;             
	WebBrowserWindowMessage_zh_TW               webBrowserWindowMessage_zh_TW;             
	/**
	 * The window list ends with en_JP, a second pt_PT field and ru_RU, placed after its
	 * alphabetical run as in the applet list.
	 */
	WebBrowserWindowMessage_en_JP    		  webBrowserWindowMessage_en_JP;             
	/**
	 * A second field of type WebBrowserWindowMessage_pt_PT under a new name; repeating a type adds
	 * no class to the build, and the distinct name is what keeps the declaration legal.
	 */
	WebBrowserWindowMessage_pt_PT               webBrowserWindowMessage_pt_PT2;             
	/**
	 * Last variant; a locale class added to either res package needs a field here, with its import
	 * above, to be compiled through this class.
	 */
	WebBrowserWindowMessage_ru_RU               webBrowserWindowMessage_ru_RU;             

}
