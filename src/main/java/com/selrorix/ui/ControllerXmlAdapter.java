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
	public String getName()
	{
		return NumberHolder.unmask("");
	}

	@Override
	public void fromXml(Element element)
	{
		controller.store.fromXml( element );
		
	}

	@Override
	public Element toXml(String capacityExceptions)
	{
		return controller.store.toXml( capacityExceptions );
	}

	
}
