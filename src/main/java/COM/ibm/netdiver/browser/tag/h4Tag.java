package COM.ibm.netdiver.browser.tag;

/**
 *  Start Tag <h4>: a level 4 heading, in bold at font size index 3.
 */
public final class h4Tag
extends		h1Tag
{
public int id()	{ return 29; }

/**
 * One index below h3; bold, spacing and alignment come from h1Tag.
 */
protected int fontSizeIndex() {
	return 3;
}

} // class h4Tag
