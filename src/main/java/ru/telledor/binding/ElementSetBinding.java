/*
 * Deprecated counterpart of the list binding for a caller-owned Set. writeXml clears the set and
 * refills it from children named elementName through the serializer, and readXml appends one
 * element per member.
 */
package ru.telledor.binding;

import com.selrorix.ui.FunctionBase;
import com.selrorix.ui.XmlSerializable;
import com.selrorix.ui.XmlSerializable2;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.jdom2.Element;

@Deprecated
public final class ElementSetBinding implements XmlSerializable {
    final XmlBinder owner;
    Set elements;
    String elementName="";
    FunctionBase elementSerializer;

    @Override
    public void readXml(Element element) {
        // Members are written in the set's iteration order, and each must be an XmlSerializable2.
        for (XmlSerializable2 serializable : (Set<XmlSerializable2>) elements) {
            element.addContent(serializable.createElement(elementName));
        }
    }

    @Override
    public String getTagName() {
        return elementName;
    }

    @Override
    public void writeXml(Element element) {
        elements.clear();
        List<Element> elementList = element.getChildren(elementName);
        for (Element e : elementList) {
            Object serializable2;
            try {
                serializable2 = elementSerializer.apply(new Element[] {e});
                // Results go into the set without a null check, and equal results collapse into
                // one member. A child that fails is printed and skipped.
                elements.add(serializable2);
            } catch (Exception serializeException) {
                serializeException.printStackTrace();
            }
        }
    }

    public ElementSetBinding(XmlBinder owner, Set elements, String elementName, FunctionBase serializer) {
        this.owner = owner;


        this.elementName = elementName;

        this.elementSerializer = serializer;

        this.elements = elements;

        if (owner.children == null) {
            owner.children = new LinkedList<>();
        }
        owner.children.add(this);

    }
}
