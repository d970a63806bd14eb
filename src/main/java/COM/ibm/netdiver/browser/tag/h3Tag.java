package COM.ibm.netdiver.browser.tag;

/**
 *  Start Tag <h3>: a level 3 heading, in bold at font size index 4.
 */
public final class h3Tag
extends		h1Tag
{
public int id()	{ return 28; }

/**
 * One index below h2; bold, spacing and alignment come from h1Tag.
 */
protected int fontSizeIndex() {
	return 4;
}

} // class h3Tag
