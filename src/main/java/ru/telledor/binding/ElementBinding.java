/*
 * Binds a child XML element to a value, which is either loaded in place or rebuilt by a serializer
 * function. The value is written back through its own createElement.
 */
package ru.telledor.binding;

import com.selrorix.ui.FunctionBase;
import com.selrorix.ui.XmlSerializable2;

import org.jdom2.Element;

/**
 * Property holding an XML-serializable value.
 */
public final class ElementBinding extends NamedBinder {


    FunctionBase serializer;


    @Override
    public void loadFromElement(Element element) {

        // Without a serializer, the current value must already exist and loads itself from the
        // element. With a serializer, a newly built value replaces it.
        if (serializer == null) {
            ((XmlSerializable2) get()).loadFromElement(element);
        } else {
            Object v = serializer.apply(new Element[]{element});

            set(v);
        }
    }

    public ElementBinding(XmlBinder owner, FunctionBase serializer, String name) {
        // named once the serializer is set, so that an owner already loaded reads the element through it
        super(owner, null, null);
        this.owner = owner;

        this.serializer = serializer;
        // The tag name is set before addChild, so the owner already sees it when this child
        // registers.
        tagName = name;
        owner.addChild(this);
    }

    public ElementBinding(XmlBinder owner, XmlSerializable2 serializable2, String name) {
        super(owner, serializable2, name);
        this.owner = owner;

    }

    final XmlBinder owner;



    @Override
    public Element createElement(String name) {
        if (get()==null) {
            return null;
        }
        return ((XmlSerializable2)get()).createElement(name);
    }
}
