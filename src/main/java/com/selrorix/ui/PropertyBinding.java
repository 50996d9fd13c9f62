/*
 * Stores a JavaFX property as an XML element and loads it back. createElement writes the value's
 * string form as an attribute on a new element with the name the caller gives. loadFromElement
 * reads an attribute back as a double into the property. xmlName returns the key.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

import org.jdom2.Element;

public final class PropertyBinding implements XmlSerializable2 {

    public Property property;

    public String key;

    @Override
    public String xmlName() {
        return this.key;
    }

    @Override
    public void loadFromElement(Element element) {
        // A missing attribute makes Double.parseDouble throw NullPointerException, and non-numeric
        // text makes it throw NumberFormatException.
        this.property.setValue(Double.parseDouble(element.getAttributeValue(AttributeNames.decode(""))));
    }

    @Override
    public Element createElement(String name) {
        Element element;
        (element = new Element(name)).setAttribute(EqualizerSettings.decode(""), "" + this.property.getValue());
        return element;
    }

    public PropertyBinding(Property property, String key) {
        this.key = key;
        this.property = property;
    }
}
