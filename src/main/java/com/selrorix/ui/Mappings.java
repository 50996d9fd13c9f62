/*
 * Static factories that capture one XML Element from each XmlSerializable2 item and wrap the items
 * and elements in holder objects. Both createHolder versions build the same item-to-element map;
 * they differ only in the holder class and in whether a task is passed along.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javolution.util.FastMap;

import org.jdom2.Element;

public final class Mappings {

	public static ItemHolder createHolder(List items, RunnableTask task) {
		Map data = new FastMap();
	    for(Iterator itemIt = items.iterator();itemIt.hasNext();)  {
	    	XmlSerializable2 item = (XmlSerializable2) itemIt.next();
	    	// Each item maps to the element it produces at this moment; a duplicate item in the
	    	// list collapses to one entry that keeps the later element.
	    	data.put(item, item.createElement(UndoHistory.decode("")));
	    }
	    return new ElementSyncTask(items, task, data);
	}
	
	public static Refreshable createRefreshable(XmlSerializable2 item, Runnable listener) {
		// Unlike createHolder, this captures a single element for a single item.
		Element element = item.createElement(ToolbarModel.decode(""));
		return new ElementStateHolder(listener, item , element);
	}
	
	public static ItemHolder createHolder(List items) {
		Map data = new FastMap();
	    for(Iterator itemIt = items.iterator();itemIt.hasNext();)  {
	    	XmlSerializable2 item = (XmlSerializable2) itemIt.next();
	    	data.put(item, item.createElement(UndoHistory.decode("")));
	    }
	    return new ComponentStateSnapshot(items, data);
	}
}
