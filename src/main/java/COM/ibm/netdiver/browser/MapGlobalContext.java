package COM.ibm.netdiver.browser;

import COM.ibm.netdiver.browser.item.Clickable;
import COM.ibm.netdiver.browser.item.map.MapItem;
import COM.ibm.netdiver.gui.Item;
import COM.ibm.netdiver.gui.LayoutClient;
import COM.ibm.netdiver.gui.LayoutContext;
import COM.ibm.netdiver.gui.LayoutException;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A layout context that associates Clickable items with map items
 * of the same name.
 */
public class MapGlobalContext extends LayoutContext {
	String stupid_way = "(c) Copyright IBM Corp.  1997.  All rights reserved.";
	/**
	 * A constant that represents this context ID.
	 */
	public static final MapGlobalContext ID = new MapGlobalContext();

public MapGlobalContext() {
	super();
}
	/**
	 * A hashtable key (String of map item name), value (Clickable)
	 */
	private Hashtable clickables = new Hashtable();
	/**
	 * The layout client given at construction.
	 */
	private LayoutClient client;

public MapGlobalContext(LayoutClient aClient) {
	super();
	client = aClient;
}
/**
 * Put Clickable compontent with map item name. If same name already exixsts,
 * remove old and add new value.
 * @param name, the map item name
 * @param aClickable, the Clickable to be associated
 */
public void putClickable(
	String name, 
	Clickable aClickable)
{
	// Only the latest Clickable is kept for a name. A null name or Clickable makes the Hashtable
	// throw NullPointerException.
	if ( clickables.get(name) != null ) {
		clickables.remove(name);
	}
	clickables.put( name, aClickable);
}

	/**
	 * A hashtable key (String of map item name), value (MapItem)
	 */
	private Hashtable mapitems = new Hashtable();

/**
 * Registers the item under its own name, and a later item with the same name replaces the earlier
 * one. A null name makes the Hashtable lookup throw NullPointerException.
 */
public void putMapItem(MapItem aMapItem)
{
	if ( mapitems.get(aMapItem.name()) != null ) {
		mapitems.remove(aMapItem.name());
	}
	mapitems.put( aMapItem.name(), aMapItem);
}

/**
 * Adds each registered Clickable that is an Item to the MapItem
 * of the same name and validates its usemap.
 */
public void attachClickableToMap() 
throws LayoutException
{
	Enumeration enumeration = mapitems.elements();

 while(enumeration.hasMoreElements()){
  MapItem aMapItem = (MapItem)enumeration.nextElement();
  // get clickable
  if ( aMapItem.name() != null ) {
		Clickable clickable = (Clickable)clickables.get(aMapItem.name());

		// Clickables that are not Items are skipped, and their usemap is not validated. Map items
		// with no Clickable of their name are left unchanged.
		if ( clickable != null && clickable instanceof Item) {
			aMapItem.addItem((Item)clickable);
			clickable.validateUsemap();
		} 
	}
 }
}

}
