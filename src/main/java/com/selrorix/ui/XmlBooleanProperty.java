/*
 * Binds a boolean JavaFX property to one attribute of an XML element, so it can be read back from
 * and written out to XML under the given name.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

import org.jdom2.Element;

public final class XmlBooleanProperty implements XmlSerializable2 {
   public Property property;
   public String name;

   @Override
   public void loadFromElement(Element xml) {
      // Boolean.parseBoolean gives true only for "true" in any case, so a missing attribute or any
      // other text sets the property to false.
      this.property.setValue(Boolean.parseBoolean(xml.getAttributeValue(ItemPool.decode(""))));
   }

   @Override
   public Element createElement(String name) {
      // The element takes the name argument, not the stored name field.
      Element element = new Element(name);
      // Concatenating with "" turns the value into text, so a null value is written as "null",
      // which is read back as false.
      element.setAttribute(ObjectBuffer.decodeAttribute(""), "" + this.property.getValue());
      return element;
   }

   public XmlBooleanProperty(Property property, String name) {
      this.property = property;
      this.name = name;
   }

   @Override
   public String xmlName() {
      return this.name;
   }
}
