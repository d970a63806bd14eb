/*
 * Records one table cell: its item list, the tag it came from and two position numbers, plus a
 * location and size that start at zero and are set later through move and resize. Span and
 * vertical alignment are read from the tag on each call, while colours, graphic items and the
 * items' height are stored as given.
 */
package COM.ibm.netdiver.browser.tag.lib;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Vector;

/**
 * A table cell rectangle
 */

public class TableCellRect {
String stupid_way = "(c) Copyright Example Co.  1997.  All rights reserved.";

    private TableItemList items;
    private int posX, posY;
    private TableCellTag tag;
    private int itemsHeight;
    private Point location;
    private Dimension size;
    private Vector tablecolors,graphicitems;

    public TableCellRect(TableItemList items, TableCellTag tag, int posX, int posY) {
	this.items = items;
	this.tag = tag;
	this.posX = posX;
	this.posY = posY;

	location = new Point(0, 0);
	size = new Dimension(0, 0);
    }

    /**
     * Changes the existing Point in place, so a caller that kept the object returned by location
     * sees the new values.
     */
    public void move(int x, int y) {
	location.x = x;
	location.y = y;
    }

    /**
     * Like move, updates the held Dimension in place rather than replacing it.
     */
    public void resize(int width, int height) {
	size.width = width;
	size.height = height;
    }

    public void setItemsHeight(int itemsHeight) {
	this.itemsHeight = itemsHeight;
    }

    public void setGraphicItems(Vector items) {
	this.graphicitems = items;
    }
    public Vector graphicItems() {
	return graphicitems;
    }

    public TableItemList items() {
	return items;
    }

    public int itemsHeight() {
	return itemsHeight;
    }

    public int posX() {
	return posX;
    }

    public int posY() {
	return posY;
    }

    public int colspan() {
	return tag.colspan();
    }

    public int rowspan() {
	return tag.rowspan();
    }

    public int valign() {
	return tag.valign();
    }

    public Point location() {
	return location;
    }

    public Dimension size() {
	return size;
    }
    public void setTableColors(Vector tablecolors) {
	this.tablecolors = tablecolors;
    }
    public Vector tableColors() {
	return tablecolors;
    }

}
