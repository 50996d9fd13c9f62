/*
 * Binds an enum-valued SharedProperty to an XML element: the element stores the constant's name in
 * an attribute, and loading maps it back with Enum.valueOf.
 */
package com.selrorix.ui;

import org.jdom2.Element;
import ru.telledor.binding.XmlBinder;

public final class EnumXmlProperty extends XmlBinder {
	public final Class enumType;
	public final SharedProperty property;
	public final String elementName;

	@Override
	public String getTagName() {
		return this.elementName;
	}

	@Override
	public void loadFromElement(final Element element) {
		// Enum.valueOf throws IllegalArgumentException for a name not in enumType and
		// NullPointerException when the attribute is absent.
		this.property.set(Enum.valueOf(this.enumType, element.getAttributeValue(SocketClient.unscramble(""))));
	}

	@Override
	public Element createElement(final String s) {
		final Element element;
		(element = new Element(s)).setAttribute(PseudoClassBinder.unscramble(""), ((Enum) this.property.get()).name());
		return element;
	}

	public EnumXmlProperty(final SharedProperty property, final Class enumType, final String elementName) {
		super();
		this.elementName = elementName;
		this.property = property;
		this.enumType = enumType;
	}
}
