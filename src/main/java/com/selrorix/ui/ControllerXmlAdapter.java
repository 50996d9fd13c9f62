/*
 * Adapts an ItemSyncController to XmlSerializable2 by handing the work to its store:
 * loadFromElement passes the element to store.fromXml, and createElement returns store.toXml built
 * with the capacityExceptions argument.
 */
package com.selrorix.ui;

import org.jdom2.Element;

public final  class ControllerXmlAdapter implements  XmlSerializable2
{
	public final ItemSyncController controller;

	public ControllerXmlAdapter(ItemSyncController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public String xmlName()
	{
		return NumberHolder.unmask("");
	}

	@Override
	public void loadFromElement(Element element)
	{
		controller.store.fromXml( element );
		
	}

	@Override
	public Element createElement(String capacityExceptions)
	{
		return controller.store.toXml( capacityExceptions );
	}

	
}
