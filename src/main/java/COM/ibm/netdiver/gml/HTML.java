package COM.ibm.netdiver.gml;

import COM.ibm.netdiver.util.Table;

/**
 * The HTML definition: tag, attribute and value symbol tables and the content rules for the
 * tags whose end tag may be left out.
 *
 * Every table is in ascending ASCII order and a symbol's code is its position, starting at 1,
 * because the tag classes and attribute readers use the codes as fixed numbers: the tag ids in
 * browser/tag/*Tag.java (body 9 ... var 70), the attribute codes read by the tags (align 2,
 * alink 3, ..., width 67) and the value codes that browser/Tag.java and PrefixItem compare
 * (all 5, ..., yes 37; circle 12, disc 14, square 33). Other names fill the gaps left between
 * those codes.
 */
public class HTML extends GMLDef {
	/** Tag names (table 0). */
	private static final String[] tagNames = {
		"",
		"a", "address", "applet", "area", "b", "base", "big", "blockquote", "body", "br",
		"caption", "center", "cite", "code", "dd", "dfn", "dir", "div", "dl", "dt",
		"em", "font", "form", "frame", "frameset", "h1", "h2", "h3", "h4", "h5",
		"h6", "head", "hr", "html", "i", "img", "input", "isindex", "kbd", "li",
		"link", "map", "menu", "meta", "noframes", "ol", "option", "p", "param", "pre",
		"samp", "script", "select", "small", "strike", "strong", "style", "sub", "sup", "table",
		"td", "textarea", "textflow", "th", "title", "tr", "tt", "u", "ul", "var"
	};
	/** Attribute names (table 1). */
	private static final String[] attributeNames = {
		"",
		"action", "align", "alink", "alt", "archive", "background", "bgcolor", "border",
		"bordercolor", "bordercolordark",
		"bordercolorlight", "cellpadding", "cellspacing", "checked", "clear", "code", "codebase",
		"color", "cols", "colspan",
		"compact", "content", "coords", "enctype", "frameborder", "height", "href", "hspace",
		"http-equiv", "ismap",
		"language", "link", "marginheight", "marginwidth", "maxlength", "method", "multiple",
		"name", "nohref", "noresize",
		"noshade", "nowrap", "object", "prompt", "rel", "rev", "rows", "rowspan", "scrolling",
		"selected",
		"shape", "size", "src", "start", "target", "text", "title", "type", "units", "urn",
		"usemap", "valign", "value", "version", "vlink", "vspace", "width"
	};
	/** Interned attribute values (table 2); upper case sorts before lower case. */
	private static final String[] valueNames = {
		"",
		"1", "A", "I", "a", "all", "auto", "baseline", "bottom", "center", "checkbox",
		"circ", "circle", "default", "disc", "file", "get", "hidden", "i", "image", "left",
		"middle", "no", "none", "password", "poly", "polygon", "post", "radio", "rect", "rectangle",
		"reset", "right", "square", "submit", "text", "top", "yes"
	};
	/**
	 * The order fixes the table numbers: 0 tags, 1 attributes, 2 values.
	 */
	private static final Table[] tables = {
		new SymbolTable(tagNames), new SymbolTable(attributeNames), new SymbolTable(valueNames)
	};

	/* tag ids used by the content rules */
	private static final int DD = 15, DT = 20, HEAD = 32, LI = 40, OPTION = 47, P = 48,
		TD = 61, TH = 64, TR = 66;

	/**
	 * Block-level tags (and the parts of lists, tables and frames): they end an open p or dt.
	 */
	private static final boolean[] block = new boolean[tagNames.length];
	/**
	 * Tags allowed in the head.
	 */
	private static final boolean[] headContent = new boolean[tagNames.length];
	static {
		// Runs after tagNames, block and headContent are set, because it sits below them; moved
		// above them it would find them null.
		String[] blockTags = {
			"address", "blockquote", "body", "caption", "center", "dd", "dir", "div", "dl", "dt",
			"form", "frame", "frameset", "h1", "h2", "h3", "h4", "h5", "h6", "head", "hr", "html",
			"isindex", "li", "menu", "noframes", "ol", "p", "pre", "table", "td", "th", "tr", "ul"
		};
		// id() throws for a name missing from tagNames, so a misspelt entry here fails class
		// loading.
		for (int i = 0; i < blockTags.length; i++) block[id(blockTags[i])] = true;
		String[] headTags = { "base", "isindex", "link", "meta", "script", "style", "title" };
		for (int i = 0; i < headTags.length; i++) headContent[id(headTags[i])] = true;
	}

	private static int id(String tagName) {
		for (int i = 1; i < tagNames.length; i++)
			if (tagNames[i].equals(tagName)) return i;
		throw new IllegalArgumentException(tagName);
	}

	public HTML() {
		super(tables);
	}

	/**
	 * p and dt hold only text-level tags; dd ends at dd or dt, li at li; option holds no tag;
	 * tr holds only td and th; td and th end at td, th or tr; head holds only head tags. Any
	 * other parent may hold anything.
	 */
	public boolean contents(SGMLTag parent, SGMLTag child) {
		// c indexes arrays sized tagNames.length, so a child id outside 0..70 throws.
		int c = child.id();
		switch (parent.id()) {
		case P:
		case DT:
			// E.g. p followed by table: table is block, so the answer is false and the p closes.
			return !block[c];
		case DD:
			return c != DD && c != DT;
		case LI:
			return c != LI;
		case OPTION:
			return false;
		case TR:
			// Anything but a cell closes the row.
			return c == TD || c == TH;
		case TD:
		case TH:
			// E.g. td followed by tr: the cell closes, and then the row is asked.
			return c != TD && c != TH && c != TR;
		case HEAD:
			return headContent[c];
		}
		// Parents without a rule never close optionally here.
		return true;
	}
}
