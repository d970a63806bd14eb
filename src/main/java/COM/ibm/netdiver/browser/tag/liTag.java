package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.browser.item.PrefixItem;
import COM.ibm.netdiver.browser.item.TextPrefixItem;
import COM.ibm.netdiver.browser.tag.lib.ListContext;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutException;

/**
 *  Start Tag <li>: a list item, started on a new line with a prefix from the enclosing list:
 *  a number or letter for the numbering types, otherwise a bullet. Its end tag may be omitted.
 */
public final class liTag
extends		Tag
{

public int id()	{ return 40; }

public boolean isOptional() { return true; }

/**
 * Outside a list only the line break is done. A type or value given on the item also holds for
 * the items after it, as it is stored in the list context.
 */
public void layoutOn(Layout layout) throws LayoutException {
	layout.newLine();
	ListContext context = (ListContext)layout.getContext(ListContext.ID);
	if (context == null)
		return;
	// Type is updated before value, so the label below uses both as updated.
	context.setType(getInternedAttribute((byte) 58, context.type()));
	// A value restarts the count: value 5 makes this item 5 and the next 6.
	context.setValue(getIntegerAttribute((byte) 63, context.value()));
	String label = label(context.type(), context.value());
	if (label != null) {
		layout.addItem(new TextPrefixItem(label, context));
		// Only numbered items advance the counter; bullets leave it as it is.
		context.setValue(context.value() + 1);
	} else {
		layout.addItem(new PrefixItem(bullet(context), context));
	}
}

/**
 * The bullet is the list's own type when it names one; otherwise it goes by nesting level:
 * disc, then circle, then square.
 */
private static byte bullet(ListContext context) {
	switch (context.type()) {
	case 12:	// circle
	case 14:	// disc
	case 33:	// square
		return context.type();
	}
	// Any level other than 1 or 2 gets a square.
	switch (context.level()) {
	case 1:		return 14;
	case 2:		return 12;
	default:	return 33;
	}
}

/**
 * The prefix text for the numbering types: "1" gives 3., "A" C., "a" c., "I" III., "i" iii.;
 * null for any other type.
 */
private static String label(byte type, int value) {
	switch (type) {
	case 1:		return Integer.toString(value) + ".";
	case 2:		return letters(value) + ".";
	case 4:		return letters(value).toLowerCase() + ".";
	case 3:		return roman(value) + ".";
	case 18:	return roman(value).toLowerCase() + ".";
	}
	return null;
}

/**
 * 1 is A, 26 is Z, 27 is AA; values below 1 fall back to the number.
 */
private static String letters(int value) {
	// 0 and negative values have no letters, so the plain number is shown.
	if (value < 1)
		return Integer.toString(value);
	StringBuffer buf = new StringBuffer();
	while (value > 0) {
		value--;
		// Example: 28 becomes 27, 27 % 26 gives 'B', 27 / 26 is 1; then 0 gives 'A', so 28 is
		// "AB".
		buf.insert(0, (char)('A' + value % 26));
		value /= 26;
	}
	return buf.toString();
}

/**
 * Index by index this pairs with romanDigits, largest first and with the subtractive pairs; that
 * order is what makes the greedy loop right.
 */
private static final int[] romanValues = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
private static final String[] romanDigits =
	{"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};

/**
 * Upper-case roman numeral, for example 14 is XIV; values below 1 fall back to the number.
 */
private static String roman(int value) {
	if (value < 1)
		return Integer.toString(value);
	StringBuffer buf = new StringBuffer();
	for (int i = 0; i < romanValues.length; i++) {
		// Example: 1994 takes M, CM, XC, IV, giving MCMXCIV.
		while (value >= romanValues[i]) {
			buf.append(romanDigits[i]);
			value -= romanValues[i];
		}
	}
	return buf.toString();
}

} // class liTag
