/*
 * Adapts a JavaFX property to XmlSerializable2. A null value is written as an empty element marked
 * with an attribute. Loading sets null when that attribute is present, and otherwise rebuilds the
 * value through the serializer.
 */
package ru.telledor.binding;

import com.selrorix.ui.BoundedHistoryBuffer;
import com.selrorix.ui.FunctionBase;
import com.selrorix.ui.WrappedValue;
import com.selrorix.ui.XmlSerializable2;

import javafx.beans.property.Property;

import org.jdom2.Element;

final class PropertyElementBinding implements XmlSerializable2{

    final XmlBinder owner;
    final String elementName;


    PropertyElementBinding(XmlBinder owner, Property property, FunctionBase serializer, String name) {
        this.owner = owner;

        this.property = property;
        this.serializer = serializer;
        this.elementName = name;
    }

    final Property property;
    final FunctionBase serializer;

    @Override
    public String xmlName() {
        return elementName;
    }

    @Override
    public void loadFromElement(Element element) {
        // The attribute's presence, not its value, decides between null and a rebuilt value.
        if (element.getAttribute(BoundedHistoryBuffer.decode("")) == null) {
            XmlSerializable2 serializable2 = (XmlSerializable2) serializer.apply(new Element[]{element});
            property.setValue(serializable2);
        } else {
            property.setValue(null);
        }
    }

    @Override
    public Element createElement(String s) {
        if (property.getValue()==null) {
            Element e = new Element(s);
            e.setAttribute(BoundedHistoryBuffer.decode(""), WrappedValue.decode(""));
            return e;
        }
        // A non-null value must itself be an XmlSerializable2, and it writes its own element under
        // the given name.
        return ((XmlSerializable2)property.getValue()).createElement(s);
    }
}
