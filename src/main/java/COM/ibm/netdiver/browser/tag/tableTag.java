/*
 * Lays out an HTML table in two passes over the table's child elements, after closeContextFor has
 * counted the grid's rows and columns. The first pass in layoutOn probes each cell's natural width
 * with MeasureTableCell and records spans, specified widths and measured widths in a
 * CellSizeManager. adjustMaxWidth then settles the column widths. The second pass lays each cell
 * out again at its final width into its own item list. Cells, caption and the TableItem that holds
 * them are then placed. Both passes and closeContextFor must group cells into rows the same way,
 * because the manager's arrays are sized from nRows and nColumns.
 */
package COM.ibm.netdiver.browser.tag;

import COM.ibm.netdiver.browser.BrowserContext;
import COM.ibm.netdiver.browser.HTMLDocument;
import COM.ibm.netdiver.browser.HTMLLayout;
import COM.ibm.netdiver.browser.HTMLParser;
import COM.ibm.netdiver.browser.Tag;
import COM.ibm.netdiver.browser.item.AnchorItem;
import COM.ibm.netdiver.browser.item.TableCaptionItem;
import COM.ibm.netdiver.browser.item.TableItem;
import COM.ibm.netdiver.browser.item.form.FormElementItem;
import COM.ibm.netdiver.browser.item.form.SelectElementItem;
import COM.ibm.netdiver.browser.tag.lib.FormContext;
import COM.ibm.netdiver.browser.tag.lib.TableCellRect;
import COM.ibm.netdiver.browser.tag.lib.TableCellTag;
import COM.ibm.netdiver.browser.tag.lib.TableContext;
import COM.ibm.netdiver.browser.tag.lib.TableItemList;
import COM.ibm.netdiver.gui.Align;
import COM.ibm.netdiver.gui.Arrangement;
import COM.ibm.netdiver.gui.GraphicUtil;
import COM.ibm.netdiver.gui.Item;
import COM.ibm.netdiver.gui.Layout;
import COM.ibm.netdiver.gui.LayoutClient;
import COM.ibm.netdiver.gui.LayoutContext;
import COM.ibm.netdiver.gui.LayoutException;
import COM.ibm.netdiver.gui.item.GraphicItem;
import COM.ibm.netdiver.gui.item.HAlignedItemList;
import COM.ibm.netdiver.gui.item.ImageItem;
import COM.ibm.netdiver.gui.item.RectItem;
import COM.ibm.netdiver.gui.item.TextItem;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

public final class tableTag extends Tag {

  String stupid_way = "(c) Copyright Acme Widgets  1997.  All rights reserved.";

  private int	align;
  /**
   * Border thickness; see openContextFor for its default.
   */
  private int	border;
  private int	cellspacing;
  private int	cellpadding;
  private Color bgcolor;
  private Color borderclr;
  private Color borderclrLight;
  private Color borderclrDark;


  private int hspace;
  private int valign;
  private int vspace;
  private HTMLDocument doc;

  /**
   * Grid size counted by closeContextFor; it sizes every CellSizeManager array and bounds the
   * loops in layoutOn, so it must be set before layoutOn runs.
   */
  private int nRows;
  private int nColumns;


  public int id(){
    return 60;
  }

  // Calculate a size of each cell
  private int calcPreferredCellContentSize(int size, int colspan) {
    // Adds the padding on both sides, removes the spacing between spanned columns or rows, then
    // splits the rest evenly; for size 100, padding 1, spacing 2, span 2: (100 + 2 - 2) / 2 = 50,
    // truncated by integer division.
    return (size + cellpadding * 2 - cellspacing * (colspan - 1)) / colspan;
  }
  
  private int calcGapSum(int nColumns) {
    // Two border widths plus one spacing on each side of every column; for border 1, spacing 2, 3
    // columns: 2 + 8 = 10. getTotalHeight passes nRows to get the vertical gaps the same way.
    return  (border * 2) + (cellspacing * ( nColumns + 1));
  }
  private int calcPreferredCellWidthSum(int parentWidth) {
    // Uses the nColumns field, so the result is only meaningful once closeContextFor has counted
    // the columns.
    return parentWidth - calcGapSum(nColumns);
  }
  
  public void openContextFor(HTMLParser parser){

    doc = parser.getHTMLDocument();
    align = getAlignAttribute((byte) 2, Align.NONE);
    // The default applies when the attribute gives no usable integer: 1 if the attribute is
    // present at all (a bare border), 0 if it is absent.
    border = getIntegerAttribute((byte) 8, getAttribute((byte) 8) != null ? 1 : 0);
    // Spacing and padding default to 1 pixel each.
    cellspacing = getIntegerAttribute((byte) 13, 1);
    cellpadding = getIntegerAttribute((byte) 12, 1);
    String clr;
    // Colors are only set when their attribute is present; otherwise they stay null, and
    // setBorderColors hands the null on to the cells.
    if ((clr=getAttribute((byte) 7)) != null)
      bgcolor = GraphicUtil.makeColor(clr);
    if ((clr=getAttribute((byte) 9)) != null)
      borderclr = GraphicUtil.makeColor(clr);
    if ((clr=getAttribute((byte) 11)) != null)
      borderclrLight = GraphicUtil.makeColor(clr);
    if ((clr=getAttribute((byte) 10)) != null)
      borderclrDark = GraphicUtil.makeColor(clr);
 
    hspace = getIntegerAttribute((byte) 28, 0);
    valign = getAlignAttribute((byte) 62, Align.NONE);
    vspace = getIntegerAttribute((byte) 66, 0);
  }

  public void closeContextFor(HTMLParser parser) {

    // Number of bare cells (those without a TR) seen since the last row boundary.
    int ncolumn = 0;
    
    Enumeration elements = getClosureElements();
    while (elements.hasMoreElements()) {
      Object element = elements.nextElement();
      // A TR first closes any pending run of bare cells as its own row, then counts as one row
      // with its own column count. For cell, cell, TR with 3 columns, cell this gives nRows 3 and
      // nColumns 3.
      if (element instanceof trTag) {
	if (ncolumn > 0) {
	  nRows ++;
	  nColumns = Math.max( ncolumn, nColumns );
	  ncolumn = 0;
	}
	ncolumn = ((trTag)element).getNumColumns();
	nColumns = Math.max( ncolumn, nColumns );
	nRows ++;
	ncolumn = 0;
      }
      else if (element instanceof TableCellTag) {
	ncolumn ++;
      }
      // Any other element ends an implicit row of bare cells, as in layoutOn.
      else if (ncolumn > 0) {
	nRows ++;
	nColumns = Math.max( ncolumn, nColumns );
	ncolumn = 0;
      }
    }
    // adjust end
    if (ncolumn > 0) {
      nRows ++;
      nColumns = Math.max( ncolumn, nColumns );
      ncolumn = 0;
    }
	      
  }
  
  public void layoutOn(Layout layout) throws LayoutException {
    // Returns without output when a TableContext is already on this layout. Cell contents are laid
    // out on fresh layouts that receive every context except TableContext (see insideLayout), so a
    // table inside a cell still gets past this check.
    if (layout.getContext(TableContext.ID) != null) {
      // nested table
      return;
    }

    // pushcontext
    layout.pushContext(new TableContext(layout, this));

    // The table always starts on a new line.
    layout.newLine();

    // Saved so the horizontal arrangement can be restored at the end of layoutOn.
    Arrangement prev = layout.getArrangement("Horizontal");

    if (align != Align.NONE)
      layout.setArrangement("Horizontal", new HAlignedItemList(align, layout));
    
    // Supplies the client width, used for percentage widths and as the width budget when no width
    // is given.
    BrowserContext bcContext = (BrowserContext)layout.getContext(BrowserContext.ID);

    // Get table width
    int tableWidth = 0;
    String width = getAttribute((byte) 67);
    if (width != null) {
      boolean isRatio=false;
      if (width.endsWith("%")) { 
	isRatio = true;
	// Keeps only the text before the last '%', so "50%" parses as 50.
	width = width.substring(0, width.lastIndexOf('%'));
      }
      try {
	tableWidth = Integer.parseInt(width, 10);
      } catch (NumberFormatException e) {}

      // A percentage is taken of the client width. For example, 50% of 800 is 400. Text that does
      // not parse leaves tableWidth at 0, which is the same as no width.
      tableWidth = isRatio ? bcContext.clientSize().width * tableWidth / 100 : tableWidth;
    }
    
    // Vector of table-cell rects
    Vector cells = new Vector();

    // Instance of CellSizeManager
    CellSizeManager csManager = new CellSizeManager(nColumns, nRows);

    // preferredCellWidth is the totalCellWidth without consisting border and cellspacing
    int preferredCellWidth = calcPreferredCellWidthSum( (tableWidth>0) ? tableWidth : bcContext.clientSize().width);
    // With no width attribute, tableWidth is 0, so this value is the negative gap sum.
    // adjustMaxWidth then never widens columns toward it.
    int specCellWidth = calcPreferredCellWidthSum(tableWidth);
    // preLayout
    int row;

    // set TableItem temporarily to prevent another arrangement from placing
    layout.addItem(new TableItem(null, 0, 0, 0, null, 0));

    // Measuring pass. Every cell is probed once and csManager collects spans, specified widths and
    // content widths. row counts grid rows as closeContextFor did.
    row=0;

    // expr = <CAPTION> | <TR> | <TABLECELL>
    Enumeration measureElements = getClosureElements();
    boolean isCont = true;

    // The loop reads one element ahead. isCont turns false once nothing follows the current
    // element, so the last element is still handled before the loop stops.
    Object measureElement = measureElements.nextElement();
    
    while(isCont == true) {

      if (!measureElements.hasMoreElements()) isCont = false;      

      if (measureElement instanceof trTag) {
	// Column where the search for the next free grid slot starts; each calcEachCell call returns
	// the column just after the cell's span.
	int preFixPosX = 0;
	Enumeration rowElements = ((trTag)(measureElement)).getClosureElements();
	while(rowElements.hasMoreElements()) {
	  Object rowElement = rowElements.nextElement();
	  if (rowElement instanceof TableCellTag) {
	    preFixPosX = calcEachCell(
		    layout, (TableCellTag)rowElement, preferredCellWidth,
		    csManager, preFixPosX, row);
 
	  }
	}
	// A TR always counts as a row, even with no cells, as in closeContextFor.
	row ++;
	measureElement = measureElements.nextElement();
      }

      else if (measureElement instanceof TableCellTag) {
	int preFixPosX = 0;

	// Cells that appear without a TR are grouped into one implicit row, running until the next
	// non-cell element. This must match how closeContextFor counted rows, or row would go past
	// nRows.
	while(measureElement instanceof TableCellTag) {
	  preFixPosX = calcEachCell(
		layout, (TableCellTag)measureElement, preferredCellWidth,
		csManager, preFixPosX, row);
	  measureElement = measureElements.nextElement();
	}
	row++;
      } 
     else {
        // Captions and other non-row elements are skipped while measuring.
        measureElement = measureElements.nextElement();
     }
    }

    // Adjust each maxWidth
    csManager.adjustMaxWidth(preferredCellWidth, specCellWidth);

    // Layout pass. Each cell is laid out at the column widths settled by adjustMaxWidth, and its
    // TableCellRect is collected in cells.
    row = 0;
 
    captionTag caption = null;

    Enumeration layoutElements = getClosureElements();
    boolean isCont2 = true;

    Object layoutElement = layoutElements.nextElement();
    
    while(isCont2 == true) {

      if (!layoutElements.hasMoreElements()) isCont2 = false;      

      // Only the last caption seen is kept.
      if (layoutElement instanceof captionTag) {
	// set caption
	caption = (captionTag)layoutElement;
	layoutElement = layoutElements.nextElement();
      }

      else if (layoutElement instanceof trTag) {
	trTag tr = (trTag)layoutElement;

	int preFixPosX = 0;

	Enumeration rowElements = tr.getClosureElements();
	while(rowElements.hasMoreElements()) {
	  Object rowElement = rowElements.nextElement();
	  if (rowElement instanceof TableCellTag) {
	    // The TR is passed so that the row's colors can fill in for colors the cell lacks.
	    preFixPosX = layoutEachCell(
		    layout, (TableCellTag)rowElement, tr, csManager, cells, preFixPosX, row);
	  }
	}
	row ++;
	layoutElement = layoutElements.nextElement();
      }

      else if (layoutElement instanceof TableCellTag) {
	int preFixPosX = 0;

	while(layoutElement instanceof TableCellTag) {
	  // With no TR, colors the cell lacks fall straight back to the table's own.
	  preFixPosX = layoutEachCell(
	    layout, (TableCellTag)layoutElement, null, csManager, cells, preFixPosX, row);
	  layoutElement = layoutElements.nextElement();
	}
	row++;
      } else {
	layoutElement = layoutElements.nextElement();
      }
    }

    // finally add TableItem

    int maxTableWidth = csManager.getTotalWidth();
    // getTotalHeight also runs calcLayoutedHeight, which rewrites per-row heights from the
    // row-span data, so the height array read further down must be taken after this call.
    int maxTableHeight = csManager.getTotalHeight();
 
    // add captionTag
    Item captionItem = null;
    TableItemList captionItemList = null;
    // The caption is laid out at the final table width into its own list. Its items sit relative
    // to the origin until reallocateItems shifts them.
    if (caption != null) {
      captionItemList = new TableItemList((layout.client()));
      Layout captionLayout = insideLayout(caption, maxTableWidth, captionItemList, layout, false);
      captionItem = new TableCaptionItem(maxTableWidth, captionLayout.y());
      // caption above the table
      if (caption.getAlign() == Align.TOP) {
        // Only TOP and BOTTOM alignments place the caption. The caption item is added first so the
        // layout assigns its position, and that position is then used to shift the caption's
        // content.
        layout.addItem(captionItem);
	layout.newLine();
        this.reallocateItems(captionItemList.elements(), captionItem.x(), captionItem.y());
      }
    }

    // The sized TableItem. Its nonzero width tells an enclosing MeasureTableCell that the
    // zero-width placeholder's nested table has ended.
    RectItem tableItem = new TableItem(cells, maxTableWidth, maxTableHeight, border, bgcolor, cellspacing);

    layout.addItem(tableItem);
    layout.newLine();

    // caption below the table
    if (caption != null && caption.getAlign() == Align.BOTTOM) {
      layout.addItem(captionItem);
      layout.newLine();
      this.reallocateItems(captionItemList.elements(), captionItem.x(), captionItem.y());
    }

    // These are the manager's own arrays, so they include any widening made by layoutEachCell.
    int[] maxcellwidth = csManager.getMaxCellWidth();
    int[] maxcellheight = csManager.getMaxCellHeight();

    for (int i = 0; i < cells.size(); i++) {
      TableCellRect cell = (TableCellRect)cells.elementAt(i);

      // Left edge inside the table: border plus spacing, then each earlier column's width plus one
      // spacing. For border 1, spacing 2, widths 50 and 30, a cell at column 2 starts at 3 + 52 +
      // 32 = 87.
      int maxcellx =  border + cellspacing; 
      for (int n = 0; n < cell.posX() && n < nColumns; n++) {
	maxcellx += maxcellwidth[n] + cellspacing;
      }

      int maxcelly = border + cellspacing;
      for (int n = 0; n < cell.posY() && n < nRows; n++) {
	maxcelly += maxcellheight[n] + cellspacing;
      }

      int cellwidth = 0;
      for (int n = cell.posX(); n < cell.posX() + cell.colspan() && n < nColumns; n++) {
	cellwidth += maxcellwidth[n];
      }
      // A spanned cell also covers the spacing between its columns; colspan 2 over widths 50 and
      // 30 with spacing 2 gives 82.
      cellwidth += cellspacing * (cell.colspan() - 1);

      int cellheight = 0;
      for (int n = cell.posY(); n < cell.posY() + cell.rowspan() && n < nRows; n++) {
	cellheight += maxcellheight[n];
      }
      cellheight += cellspacing * (cell.rowspan() - 1);

      // Cell rectangles are relative to the table; content items below are moved to absolute
      // positions instead.
      cell.move(maxcellx, maxcelly);
      cell.resize(cellwidth, cellheight);
 
      // Top of the content: table top, cell top and padding. Alignment below adds the free space.
      int celly = tableItem.y() + maxcelly + cellpadding;

      // vertical alignment of the cell content
      switch(cell.valign()) {
	// Middle puts the content in the middle of the free height. Bottom and baseline push it to
	// the bottom. The free height is clamped at 0 when the content is taller than the cell.
	case Align.MIDDLE:
	   // For cell height 40, padding 1 and content height 20 this adds (40 - 2 - 20) / 2 = 9.
	   celly += Math.max(0, cellheight - cellpadding * 2 - cell.itemsHeight()) / 2;
	   break;
	case Align.BOTTOM:
	case Align.BASELINE:
	   celly += Math.max(0, cellheight - cellpadding * 2 - cell.itemsHeight());
	   break;
	default:
	   break;
      }

      // Move itemlist
      this.reallocateItems(((cell.items()).elements()), tableItem.x() + maxcellx + cellpadding, celly);
    }

    // finally reset newline
    layout.newLine();

    // Puts back the arrangement replaced when an align attribute was given.
    layout.setArrangement("Horizontal", prev);
  }

  public void layoutClose(Layout layout) throws LayoutException{
    // popcontext
    layout.popContext(layout.getContext(TableContext.ID));
  }


  /**
   * Measures one cell for the first pass. It finds the cell's grid column past any row spans from
   * above and records its span and any specified width. When no positive width is given, it lays
   * the content out unbounded and unwrapped to read its widest run. Returns the column after the
   * span, from setLayoutedWidth.
   */
  private int calcEachCell(Layout layout, TableCellTag cell, int cellwidth, 
         CellSizeManager csManager, int preFixPosX, int colPosY) throws LayoutException {

    int colPosX = csManager.getColPosition(preFixPosX, colPosY);
    int colspan = cell.colspan();
    int rowspan = cell.rowspan();

    csManager.setSpan(colPosX, colPosY, colspan, rowspan);

    // Set Specified Width
    csManager.setSpecifiedWidth(
	    cell.width(cellwidth), colPosX, colPosY, colspan, rowspan);

    // Set maxCellWidth

    int maxCellWidth = cell.width(cellwidth);
    // With a usable specified width, that width also serves as the fixed width and the content is
    // not measured.
    int maxFixedWidth = maxCellWidth;
    Item maxItem = null;

    if (cell.width(cellwidth) <= 0) {
      MeasureTableCell client = new MeasureTableCell();

      // Width -1 gives an unbounded layout and switches any FormContext into pre-layout; the true
      // flag turns on nowrap so lines keep their natural width.
      insideLayout(cell, -1, client, layout, true);

      maxCellWidth = client.getMaxItemWidth();
      maxFixedWidth = client.getMaxFixedWidth();

      // A nowrap cell reports no widest item, so its column counts as absolutely fixed:
      // adjustMaxWidth keeps it at its measured width and gives it no share of extra space.
      maxItem = (cell.nowrap() == true) ? null : client.getMaxItem();
    }
    
    return csManager.setLayoutedWidth(
	    colPosX, colspan, maxCellWidth,
	    maxFixedWidth, maxItem);
    
  }

  /**
   * Lays one cell out at its final column width. Items go through a PreLayoutClient into the
   * cell's own TableItemList, and a TableCellRect is recorded for final placement. Row heights are
   * then updated. Returns the column after the span.
   */
  private int layoutEachCell(Layout layout, TableCellTag cell, trTag parentTr, 
          CellSizeManager csManager, Vector cells, int preFixPosX, int colPosY) throws LayoutException {

    int colPosX = csManager.getColPosition(preFixPosX, colPosY);
    int colspan = cell.colspan();
    int rowspan = cell.rowspan();

    // Shared with the manager, so changes made here are seen by later cells and by the final
    // placement in layoutOn.
    int[] maxcellwidth = csManager.getMaxCellWidth();
    int[] maxcellheight = csManager.getMaxCellHeight();

    // ---------
    // layout
    // ---------
    PreLayoutClient client = new PreLayoutClient(layout.client());
    // PreLayoutClient forwards every item to the outer client and keeps the graphic and form items
    // for the cell rectangle.
    TableItemList itemList = new TableItemList(client);

    TableCellRect cellRect = new TableCellRect(itemList, cell, colPosX, colPosY);
    cells.addElement(cellRect);

    int cellwidth = 0;
    // This loop also moves colPosX past the span, so afterwards it is the next column and becomes
    // the return value.
    for (int i=0; i < colspan && colPosX < nColumns; i++, colPosX++) {
	cellwidth += maxcellwidth[colPosX];
    }
    cellwidth += cellspacing * (colspan - 1);
    // InsideLayout
    Layout insideLayout = insideLayout(cell, cellwidth - cellpadding * 2, itemList, layout, cell.nowrap());
   
    // Re-adjust TableCellWidth
    int delta = itemList.getMaxItemWidth() - cellwidth;
    // If the content came out wider than its columns, the last spanned column grows by the excess
    // plus two spacings. Later cells and the final placement use the larger width. Content laid
    // out earlier in that column is not laid out again.
    if (delta > 0 && colPosX <= nColumns) {
      maxcellwidth[colPosX-1] += delta + cellspacing * 2;
    }

    // TableCellRect's items
    cellRect.setGraphicItems((client.getGraphicItems()));
    // The inner layout's y after layout is the height its content used.
    cellRect.setItemsHeight(insideLayout.y());
    // csManager's each maxCellHeight
    csManager.setLayoutedHeight(
	    insideLayout.y(), cellRect.posX(), colPosY, colspan, rowspan);

    // Provisional row heights: each spanned row needs at least its share of the content; 60 over 2
    // rows with padding 1, spacing 2 gives (60 + 2 - 2) / 2 = 30. calcLayoutedHeight later
    // overwrites rows that get a positive span-based height.
    for (int i=colPosY; i<colPosY+rowspan && i<nRows; i++) {
      maxcellheight[i] = Math.max(
		calcPreferredCellContentSize(
		    insideLayout.y(), rowspan), maxcellheight[i]);
    }
    
    // set colors
    cellRect.setTableColors(setBorderColors(cell, parentTr));

    return colPosX;
    
  }

  /**
   * Lays a tag's content out on a fresh HTMLLayout of the given width with unbounded height. It
   * copies every context of the outer layout except TableContext and sets any FormContext's
   * pre-layout mode from the sign of the width. The flag sets nowrap: always true while measuring,
   * the cell's nowrap in the layout pass, false for captions.
   */
  private HTMLLayout insideLayout(Tag tag, int width, LayoutClient client,
                               Layout layout, boolean isPreLayout) throws LayoutException {
 
    // InsideLayout
    Rectangle bound = new Rectangle(0, 0, width, -1);
 
    HTMLLayout insideLayout = new HTMLLayout(client);

    insideLayout.setNowrap(isPreLayout);

    Enumeration contexts = layout.getAllContexts();

    while(contexts.hasMoreElements()) {
      LayoutContext context = (LayoutContext)contexts.nextElement();

      if (!(context instanceof TableContext)) {
	if (context instanceof FormContext) {
	  // The shared FormContext is switched on every call, so measuring (width -1) and real layout
	  // each leave it in the mode they need.
	  if (width < 0)  ((FormContext)context).setPreLayout(true);
	  else ((FormContext)context).setPreLayout(false);
	}
	insideLayout.pushContext(context);
      }
    }

    insideLayout.layout(tag, bound);
    return insideLayout;
  }

  
  /**
   * Shifts items laid out relative to the origin by the given offset.
   */
  private void reallocateItems(Enumeration items, int x, int y) {
    while (items.hasMoreElements()) {
      Item item = (Item)items.nextElement();
      item.addX(x);
      item.addY(y);
    }
  }

  /**
   * Builds the four colors in order background, border, light border, dark border. Each comes from
   * the cell, else the row if any, else the table, and may still end up null.
   */
  private Vector setBorderColors(TableCellTag cell, trTag tr) {
    Vector colors = new Vector();

    Color color = cell.bgcolor();
    if ( (color == null) &&
	    (tr == null || (color = tr.bgcolor()) == null) )
      color = bgcolor;
    colors.addElement(color);
    color = cell.borderclr();
    if ( (color == null) &&
	    (tr == null || (color = tr.borderclr()) == null) )
      color = borderclr;
    colors.addElement(color);
    color = cell.borderclrLight();
    if ( (color == null) &&
	    (tr == null || (color = tr.borderclrLight()) == null) )
      color = borderclrLight;
    colors.addElement(color);
    color = cell.borderclrDark();
    if ( (color == null) &&
	    (tr == null || (color = tr.borderclrDark()) == null) )
      color = borderclrDark;
    colors.addElement(color);

    return colors;
  }


  /**
   * Layout client that keeps no items, only width figures used to size a column while measuring.
   */
  final class MeasureTableCell implements LayoutClient {

    private Item maxItem;
    private int maxItemWidth;
    private int maxFixedWidth;
    private int maxTextItemWidth;
    /**
     * True when the previous item can continue the same line, so a following item not at x 0
     * extends the current run.
     */
    private boolean cont = false;
    /**
     * Depth of nested tables whose items are being ignored.
     */
    private int innertable;

    public void addItem(Item item) {
      // Anchors are not measured but keep the current run going.
      if (item instanceof AnchorItem) {
	cont = true;
	return;
      }
      // A nested table adds a zero-width placeholder TableItem first and its sized TableItem last.
      // Items in between belong to the nested table's cells and are ignored. The sized one is
      // measured, because the depth drops to 0 before the check below.
      if (item instanceof TableItem) {
	if (item.width() == 0) {
	  innertable ++;
	}
	else if (innertable > 0) {
          innertable --;
	}
      }
      if (innertable > 0) {
	return;
      }
      if (item.width() > maxItemWidth) {
	maxItem = item;
	maxItemWidth = item.width();
      }
      // The widest item that is not text gives the fixed width, which the column can never be
      // narrower than.
      if (!(item instanceof TextItem)) {
	if ( item.width() > maxFixedWidth )
	  maxFixedWidth = item.width();
      }
       
      // Consecutive text, image and table items not at x 0 are summed as one unwrapped line. Text
      // 40 at x 0 followed by an image 30 at x 40 gives a run of 70, which becomes the widest if
      // larger. Any other item kind ends the run.
      if (item instanceof TextItem || item instanceof ImageItem || item instanceof TableItem) {
	if ( cont && item.x() != 0 ) {
	    maxTextItemWidth += item.width();
	    if ( maxTextItemWidth > maxItemWidth ) {
	      maxItemWidth = maxTextItemWidth;
	    }
	  }
	  else maxTextItemWidth = item.width();
	cont = true;
      }
      else cont = false;    
    }

    public Item getMaxItem() {
      return maxItem;
    }

    public int getMaxItemWidth() {
      return maxItemWidth;
    }

    public int getMaxFixedWidth() {
      return maxFixedWidth;
    }


  }

  /**
   * Per-column summary of the widest measured content.
   */
  final class MaxCellWidth {

    public MaxCellWidth() {
      maxItem = null;

    }

    Item maxItem;
    int maxWidth = 0;
    int maxFixedWidth = 0;

    /**
     * True when no widest item was recorded, as for specified widths, nowrap cells or empty
     * columns; such a column gets no share of extra width in adjustMaxWidth.
     */
    public boolean isAbsoluteFixed() {
      if (maxItem != null) return false;
      return true;
    }

    /**
     * True unless the widest item is text, which could wrap to a narrower width.
     */
    public boolean isFixed() {
      if (maxItem != null && maxItem instanceof TextItem ) {
	return false;
      }
      return true;
    }
  
  }


  /**
   * Collects measurements for the grid. The two-dimensional arrays are indexed [column][row].
   * maxcellwidth and maxcellheight hold the final per-column widths and per-row heights read by
   * layoutOn.
   */
  final class CellSizeManager {

    int colnum;
    int rownum;

    // fixed size cells
    int[][] specifiedwidth;
    
    // layouted cells' max height
    int[][] layoutedheight;

    // layouted cells' max width
    MaxCellWidth[] layoutedwidth;

    // spanned cells
    int[][] columnspans;

    // maxCellSize
    int[] maxcellwidth;
    int[] maxcellheight;

    public CellSizeManager(int colnum, int rownum) {

      this.colnum = colnum;
      this.rownum = rownum;

      specifiedwidth = new int[colnum][rownum];
      layoutedheight = new int[colnum][rownum];
      columnspans = new int[colnum][rownum];
      layoutedwidth = new MaxCellWidth[colnum];

      maxcellwidth = new int[colnum];
      maxcellheight = new int[rownum];

      for (int i = 0; i < colnum; i++) {
	layoutedwidth[i] = new MaxCellWidth();
	maxcellwidth[i] = 0;
	for(int j = 0; j < rownum; j++) {
	  specifiedwidth[i][j] = 0;
	  layoutedheight[i][j] = 0;
	  columnspans[i][j] = 0;
	}
      }
      for(int i = 0; i < rownum; i++) {
	maxcellheight[i] = 0;
      }

    }

    public int[] getMaxCellWidth() {
      return maxcellwidth;
    }

    public int[] getMaxCellHeight() {
      return maxcellheight;
    }

    /**
     * Skips slots taken by row spans from rows above. Each marker written by setSpan holds the
     * span's width, so one step jumps the whole span; after a colspan 2, rowspan 2 cell at column
     * 0, a cell starting at column 0 of the next row lands at column 2.
     */
    public int getColPosition(int posX, int posY) {

      int colPosX = posX;
      // Coordinates outside the grid are returned unchanged.
      if (posX >= colnum || posY >= rownum) {
	return colPosX;
      }
      while( colPosX < colnum && columnspans[colPosX][posY] > 0 ) {
	colPosX += columnspans[colPosX][posY];
      }
      return colPosX;
    }

    public void setSpan(int colPosX, int colPosY, int colspan, int rowspan) {
	// Marks only the rows below the cell's own row, and only at its first column.
	for (int i = colPosY + 1; i < colPosY + rowspan && i < rownum && colPosX < colnum; i++) {
	    columnspans[colPosX][i] = colspan;
	}
    }      

    /**
     * Width -1 means no specified width. Otherwise the per-column share is stored, and the
     * column's measured widths are preset to it so later measurements can only raise them.
     */
    public void setSpecifiedWidth(int width, int colPosX, int colPosY, int colspan, int rowspan) {
      if (colPosX >= colnum || colPosY >= rownum || width == -1)  return;

      width = calcPreferredCellContentSize(width, colspan);

      layoutedwidth[colPosX].maxFixedWidth = width;
      layoutedwidth[colPosX].maxWidth = width;
 
      for(int i = 0; i < rowspan && colPosY + i < rownum; i++) {
	// The first spanned column holds the share in each spanned row; the other spanned columns hold
	// the marker -1, which calcSpecifiedWidth reads.
	specifiedwidth[colPosX][colPosY + i] = width;
	for (int j = 1; j < colspan && colPosX + j < colnum; j++) {
	  specifiedwidth[colPosX + j][colPosY +i] = -1;
	}
      }
    }

    /**
     * Stores a cell's content height for calcLayoutedHeight. Every spanned row but the last holds
     * the marker -1, and the last holds the full height. A span running past the grid is cut to
     * the rows that exist.
     */
    public void setLayoutedHeight(int height, int colPosX, int colPosY, int colspan, int rowspan) {

      if (colPosX >= colnum || colPosY >= rownum) return;
	  
      if (rowspan > rownum - colPosY)
	rowspan = rownum - colPosY;

      // Share per row times the rows, so 60 over 2 rows with padding 1, spacing 2 stays (60 + 2 -
      // 2) / 2 * 2 = 60.
      height = calcPreferredCellContentSize(height, rowspan) * rowspan;
  
      for(int j = 0; j < colspan && colPosX + j < colnum; j++) {
	for(int i = 0; i < rowspan && colPosY + i < rownum; i++) {
	  layoutedheight[colPosX + j][colPosY + i] = -1;
	}
	layoutedheight[colPosX + j][colPosY + rowspan - 1] = height;
      }
    }

    /**
     * Raises each spanned column's measured and fixed width to the cell's per-column share; the
     * widest item follows the width. Returns the column after the span, no further than colnum.
     */
    public int setLayoutedWidth(int colPosX, int colspan, int maxwidth, int maxfixedwidth, Item maxitem) {

      maxwidth = calcPreferredCellContentSize(maxwidth, colspan);
      maxfixedwidth = calcPreferredCellContentSize(maxfixedwidth, colspan);

      int xpos = colPosX;

      for(int i = 0; i < colspan && xpos < colnum ; i++, xpos++) {
	if (layoutedwidth[xpos].maxWidth < maxwidth) {
	  layoutedwidth[xpos].maxWidth = maxwidth;
	  layoutedwidth[xpos].maxItem = maxitem;
	}
        if (layoutedwidth[xpos].maxFixedWidth < maxfixedwidth)
	    layoutedwidth[xpos].maxFixedWidth = maxfixedwidth;
      }
      return xpos;
    }

    /**
     * Column widths plus the border and spacing gaps.
     */
    public int getTotalWidth() {
      int totalwidth = 0;

      for(int i = 0; i < nColumns; i++)
	totalwidth += maxcellwidth[i];

      totalwidth += calcGapSum(nColumns);

      return totalwidth;
    }

    /**
     * Must run after every setLayoutedHeight call, since it settles the row heights first.
     */
    public int getTotalHeight() {
 
      int totalheight = 0;

      calcLayoutedHeight();

      for(int i = 0; i < nRows; i++)
	totalheight += maxcellheight[i];

      totalheight += calcGapSum(nRows);
      
      return totalheight;
    }

    /**
     * Settles maxcellwidth from the measurements.
     */
    public void adjustMaxWidth(int cellwidth, int specCellWidth) {

      int countFixedCell = 0;
      int countAbsoluteFixedCell = 0;
      int preferredCellWidth = 0;

      for (int i = 0; i < nColumns; i++) {
	preferredCellWidth += layoutedwidth[i].maxWidth;
      }

      // Case where everything fits: each column gets its measured width plus an equal share of any
      // room up to the specified width. With specified 300 and columns measuring 100 and 100, each
      // gets 150. With no width attribute specCellWidth is negative, so nothing is added.
      if (preferredCellWidth < cellwidth) {
	int delta = 0;
	if (specCellWidth > preferredCellWidth && nColumns > 0) delta = (specCellWidth - preferredCellWidth) / nColumns;
	for (int i = 0; i < nColumns; i++) {
	  maxcellwidth[i] = layoutedwidth[i].maxWidth + delta;
	}
      } else {

	// Otherwise columns whose widest item is not text keep their measured width.
	int totalCellWidth = 0;

	for (int i = 0; i < nColumns; i++) {
	  if (layoutedwidth[i].isFixed() && layoutedwidth[i].maxWidth > 0) {
	    maxcellwidth[i] = layoutedwidth[i].maxWidth;
	    totalCellWidth  += layoutedwidth[i].maxWidth;
	    countFixedCell++;
	    if (layoutedwidth[i].isAbsoluteFixed()) {
	      countAbsoluteFixedCell++;
	    }
	  }
	}

	int sumCellWidth = 0;
	for (int i = 0; i < nColumns; i++) {
	  // Each remaining column keeps its measured width if that is below an equal share of the
	  // unused budget. If not, it gets that share, though never less than its fixed width. If the
	  // budget is used up it falls back to budget / nColumns.
	  if (maxcellwidth[i] <= 0) {
	    if (layoutedwidth[i].maxWidth < 
		   (cellwidth - totalCellWidth)/(nColumns - countFixedCell) ) {
	      maxcellwidth[i] = layoutedwidth[i].maxWidth;
	      totalCellWidth += layoutedwidth[i].maxWidth;
	      countFixedCell++;
	    } else {
	      maxcellwidth[i] = (cellwidth > totalCellWidth) ? ((cellwidth - totalCellWidth)/(nColumns - countFixedCell)) : cellwidth/nColumns;
	      if (maxcellwidth[i] < layoutedwidth[i].maxFixedWidth) {
		maxcellwidth[i] = layoutedwidth[i].maxFixedWidth;
		totalCellWidth += layoutedwidth[i].maxFixedWidth;
		countFixedCell++;
	      } 
	    }    
	  } 
	  sumCellWidth += maxcellwidth[i];
	}

	// Any room left below the specified width is shared among the columns that are not absolutely
	// fixed.
	if (specCellWidth > sumCellWidth) {
	  for(int i = 0; i < nColumns; i++) {
	    if (!layoutedwidth[i].isAbsoluteFixed()) {
	      maxcellwidth[i] += (specCellWidth - sumCellWidth)/(nColumns - countAbsoluteFixedCell);
	    }
	  }
	}
      }

      // Specified widths are applied last so they override every case above; -1 means only covered
      // by a span and gives width 0.
      int[] specw = calcSpecifiedWidth();

      for(int i = 0; i < nColumns; i++) {
	if ( specw[i] > 0) maxcellwidth[i] = specw[i];
	else if (specw[i] == -1) maxcellwidth[i] = 0;
      }
    }

    // Distribute the heights of row-spanning cells over their rows and set each row's max height
    private void calcLayoutedHeight() {
      // Turns the row-span data into per-row heights. A row's height is its largest entry; -2
      // starts below the -1 marker. In a row with positive height, each span marker takes that
      // height, and the span's total in its last row is reduced by it, never below 0. For a
      // 60-high span over rows whose first row is 25, the last row still needs 35.
      int[] layoutedheights = new int[rownum];

      for( int j = 0; j < rownum; j++ ) {
	layoutedheights[j] = -2;
	for( int i = 0; i < colnum; i++ ) {
	  if( layoutedheights[j] < layoutedheight[i][j] ) {
	    layoutedheights[j] = layoutedheight[i][j];
	  }
	}
 
	for( int i = 0; layoutedheights[j] > 0 && i < colnum; i++ ) {
	  if( layoutedheight[i][j] == -1 ) {
	    int tmpj = j;
	    for( ; tmpj < rownum && layoutedheight[i][tmpj] == -1; tmpj++ );
	    if( tmpj < rownum )
	    {
	      layoutedheight[i][tmpj] -= layoutedheights[j];
	      if( layoutedheight[i][tmpj] < 0 ) {
		layoutedheight[i][tmpj] = 0;
	      }
	    }
	    layoutedheight[i][j] = layoutedheights[j];
	  }
	}
      }

      // Rows with no positive entry keep the height layoutEachCell gave them.
      for( int i = 0; i < nRows; i++ )
	if( layoutedheights[i] > 0 ) {
	  maxcellheight[i] = layoutedheights[i];
	}
    }

    /**
     * Gives each column its largest specified width, working right to left. For each -1 marker in
     * a column with a positive width, that width is taken from a column further left in the same
     * row. The result is the largest entry per column, and -1 when the span marker is the largest.
     */
    private int[] calcSpecifiedWidth() {
      int[] specifiedwidths = new int[colnum];

      for( int i = colnum - 1; i >= 0; i-- ) {
	specifiedwidths[i] = -2;
	for( int j = 0; j < rownum; j++ ) {
	  if( specifiedwidths[i] < specifiedwidth[i][j] ) {
	    specifiedwidths[i] = specifiedwidth[i][j];
	  }
	}

	for( int j = 0; specifiedwidths[i] > 0 && j < rownum; j++ ) {
	  if( specifiedwidth[i][j] == -1 ) {
	    int tmpi = 1;
	    for( ; tmpi < i && specifiedwidth[i-tmpi][j] == -1; tmpi++ );
	    if( tmpi <= i ) {
	      specifiedwidth[i-tmpi][j] -= specifiedwidths[i];
	    }
	  }
	}
      }
      return specifiedwidths;
    }


  }

  /**
   * Forwards every item to the outer client so items reach the enclosing layout, and keeps the
   * graphic and form items for the cell rectangle.
   */
  final class PreLayoutClient implements LayoutClient {

    private Vector items = new Vector();
    private LayoutClient parent;

    public PreLayoutClient(LayoutClient parent) {
      this.parent = parent;
    }

    public void addItem(Item item) throws LayoutException {
      parent.addItem(item);
      if (item instanceof GraphicItem || item instanceof FormElementItem || item instanceof SelectElementItem)
	items.addElement(item);
    }
    
    public Vector getGraphicItems() {
      return items;
    }
  }


}
