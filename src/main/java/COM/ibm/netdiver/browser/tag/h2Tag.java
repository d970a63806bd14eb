package COM.ibm.netdiver.browser.tag;

/**
 *  Start Tag <h2>: a level 2 heading, in bold at font size index 5.
 */
public final class h2Tag
extends		h1Tag
{
public int id()	{ return 27; }

/**
 * One index below h1; bold, spacing and alignment come from h1Tag.
 */
protected int fontSizeIndex() {
	return 5;
}

} // class h2Tag
