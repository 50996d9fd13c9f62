/*
 * Saves one property as an XML element's text and loads it back; a null value means nothing is
 * written, so createElement returns null and isSaved returns false.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

import org.jdom2.Element;

public abstract class XmlNodeBase implements XmlSerializable2 {
    public final Property property;
    public final String name;

    public XmlNodeBase(Property property, String name) {
        this.property = property;
        this.name = name;
    }

    public boolean isSkipped() {
        return property.getValue() == null;
    }

    public Element createNode(String name) {
        Element element = new Element(name);
        element.setText(String.valueOf(property.getValue()));
        return element;
    }

    public void load(Element element) {
        String text = element.getTextTrim();
        // Blank or whitespace-only text leaves the property unchanged.
        if (text.isEmpty()) {
            return;
        }
        Object current = property.getValue();
        // The parse type follows the current value, so " 7 " loaded into a property holding 3
        // stores Integer 7; any other type, including a null value, is parsed as Float.
        if (current instanceof Integer) {
            property.setValue(Integer.valueOf(text));
        } else if (current instanceof Boolean) {
            // Boolean.valueOf yields false for any text except "true" in any case, while the
            // number parsers throw NumberFormatException on bad text.
            property.setValue(Boolean.valueOf(text));
        } else if (current instanceof String) {
            property.setValue(text);
        } else {
            property.setValue(Float.valueOf(text));
        }
    }

    @Override
    public Element createElement(String name) {
        return isSkipped() ? null : createNode(name);
    }

    @Override
    public boolean isSaved() {
        return !isSkipped();
    }

    @Override
    public String xmlName() {
        return name;
    }

    @Override
    public void loadFromElement(Element element) {
        load(element);
    }
}
