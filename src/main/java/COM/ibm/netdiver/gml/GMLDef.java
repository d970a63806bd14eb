package COM.ibm.netdiver.gml;

import COM.ibm.netdiver.util.ASCIIString;
import COM.ibm.netdiver.util.Comparable;
import COM.ibm.netdiver.util.Table;

/**
 * Definition of a markup language for the parser: sorted symbol tables (by convention 0 = tag
 * names, 1 = attribute names, 2 = interned attribute values) and the content model that tells
 * which tag may sit inside which.
 * The id of a symbol is its index in its table; index 0 holds the empty name, so a name that is
 * not found gives 0 or less.
 */
public abstract class GMLDef {
	/**
	 * A table of ASCIIString symbols built from names given in ascending order.
	 */
	protected static final class SymbolTable extends Table {
		public SymbolTable(String[] names) {
			super(names);
		}
		/**
		 * Entries are ASCIIStrings, so lookups compare names as ASCII symbols.
		 */
		protected Comparable createEntry(Object name) {
			return new ASCIIString((String)name);
		}
	}

	private Table[] tables;

	protected GMLDef(Table[] tables) {
		// The array is kept as given, so its order fixes the table numbers passed to find and
		// getSymbol.
		this.tables = tables;
	}

	/**
	 * Returns the id of symbol in the given table, 0 or less when it is not there.
	 */
	public final int find(int table, ASCIIString symbol) {
		// The table number must be an index of the array given to the constructor, or the lookup
		// throws.
		return tables[table].find(symbol);
	}

	/**
	 * Returns the symbol with the given id; id 0 gives the empty name.
	 */
	public final ASCIIString getSymbol(int table, int id) {
		return (ASCIIString)tables[table].elementAt(id);
	}

	/**
	 * Tells whether child may be contained in parent. The parser asks this while the tag on top
	 * of its context closes optionally, and closes such tags until the answer is true.
	 */
	public abstract boolean contents(SGMLTag parent, SGMLTag child);
}
