/*
 * Writes a SharedProperty as an XML element named by the capacityExceptions argument, holding the
 * property's value as text in one attribute, and reads it back by parsing an attribute with
 * Integer.valueOf.
 */
package com.selrorix.ui;

import org.jdom2.Element;

public final  class SharedPropertyXmlConverter implements XmlConverter<SharedProperty>
{
	public final ItemSyncController controller;
	
	public SharedPropertyXmlConverter(ItemSyncController controller) 
	{
		super();
		this.controller = controller;
	}

	@Override
	public Element toXml(SharedProperty property, String capacityExceptions)
	{
		final Element res = new Element(capacityExceptions);
		res.setAttribute(ru.dalravik.StringUnmasker.unmask(""), property.get() + "");
		return res;
	}

	@Override
	public SharedProperty fromXml(Element information)
	{
		// A missing attribute yields null and non-integer text both make Integer.valueOf throw
		// NumberFormatException.
		return new SharedProperty( Integer.valueOf(information.getAttributeValue(PanelController2.unmask(""))) );
	}

}
