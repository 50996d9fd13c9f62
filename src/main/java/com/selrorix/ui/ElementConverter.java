/*
 * XML converter for parameter controls: writing asks the control to build its own element, and
 * reading asks the controller's model to create a control from the element.
 */
package com.selrorix.ui;

import org.jdom2.Element;

// Converts parameter controls to and from XML elements.
public final class ElementConverter implements XmlConverter {
	public final ItemSyncController controller;

	public Element toElement(final ParameterControl object, final String name) {
		return object.createElement(name);
	}

	public ElementConverter(final ItemSyncController genericManager) {
		controller = genericManager;
	}

	@Override
	public Element toXml(Object object, String name) {
		// Anything that is not a ParameterControl throws ClassCastException.
		return toElement((ParameterControl) object, name);
	}

	@Override
	public ParameterControl fromXml(final Element string) {
		return controller.model.createControl(string);
	}

}
