/*
 * XML converter for EventMap values: toXml casts to EventMap and returns the element that map
 * creates for the key, while fromXml always returns null.
 */
package com.selrorix.ui;

import org.jdom2.Element;

public final class ElementSerializer3 implements  XmlConverter{
	public final ItemSyncController controller;
	@Override
	public EventMap fromXml(Element e) {
		return null;
	}
	public ElementSerializer3(ItemSyncController mapping) {
		this.controller=mapping;
	}
	public Element write(EventMap self,String key)
	{
	    Element eventEntity=self.createElement(key);
		return eventEntity;
	}
	@Override
	public Element toXml(Object o, String key) 
	{
		return write((EventMap)o,key);
	}
}
