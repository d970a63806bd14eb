package COM.ibm.netdiver.browser.tag;

/**
 *  Start Tag <h6>: a level 6 heading, in bold at font size index 1.
 */
public final class h6Tag
extends		h1Tag
{
public int id()	{ return 31; }

/**
 * One index below h5; bold, spacing and alignment come from h1Tag.
 */
protected int fontSizeIndex() {
	return 1;
}

} // class h6Tag
