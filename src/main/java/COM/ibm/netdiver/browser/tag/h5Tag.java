package COM.ibm.netdiver.browser.tag;

/**
 *  Start Tag <h5>: a level 5 heading, in bold at font size index 2.
 */
public final class h5Tag
extends		h1Tag
{
public int id()	{ return 30; }

/**
 * One index below h4; bold, spacing and alignment come from h1Tag.
 */
protected int fontSizeIndex() {
	return 2;
}

} // class h5Tag
