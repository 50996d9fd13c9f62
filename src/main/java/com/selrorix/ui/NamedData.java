/*
 * Stores a named object in XML as one attribute that holds its bytes encoded by StringResources;
 * subclasses supply the bytes through getBytes and take them back through setBytes.
 */
package com.selrorix.ui;

import org.jdom2.Attribute;
import org.jdom2.Element;

public abstract class NamedData implements XmlSerializable2 {
public String name;
public NamedData(String name) {
this.name = name;
}
@Override
public String xmlName() {
return this.name;
}
@Override
public Element createElement(String tagName) {
Element element = new Element(tagName);
String encoded = StringResources.encode(this.getBytes());
element.setAttribute(UndoHistory.key(""), encoded);
return element;
}
@Override
public void loadFromElement(Element element) {
Attribute attribute;
// If the attribute is absent, the current data is left unchanged.
if ((attribute = element.getAttribute(FocusableControl.key(""))) != null) {
this.setBytes(StringResources.decode(attribute.getValue()));
}

}
public abstract void setBytes(byte[] data);
public abstract byte[] getBytes();
}
