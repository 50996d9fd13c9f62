/*
 * Writes a collection of numbers as child elements of one XML element and reads them back into the
 * same collection. elementType picks how each value is formatted and parsed. Tag and attribute
 * names come from XmlTags.decode and XmlKeys.decode. Six boxed types are handled: any other
 * elementType writes children without the value attribute and reads nothing.
 */
package com.selrorix.ui;

import java.util.Collection;
import java.util.List;

import org.jdom2.Element;

/**
 * XML serializer for a collection of numbers of the same type.
 */
public final class NumberListSerializer implements XmlSerializable2 {
    public String name;
    /**
     * The live collection: createElement reads it, and loadFromElement appends to it without
     * clearing it first.
     */
    public Collection values;
    /**
     * Compared with == against the boxed classes, so a primitive class such as int.class matches
     * none of the branches.
     */
    public Class elementType;

    @Override
    public String xmlName() {
        return this.name;
    }

    public NumberListSerializer(Collection values, Class elementType, String name) {
        this.name = name;
        this.values = values;
        this.elementType = elementType;
    }

    @Override
    public Element createElement(String tagName) {
        Element root = new Element(tagName);
        // The unchecked cast means a non-Number element throws ClassCastException when it is
        // reached.
        for (Number val : (Collection<Number>) values) {
            Element child = new Element(XmlTags.decode((Object) ""));
            root.addContent(child);

            if (elementType == Integer.class) {
                // String concatenation gives Java's default text form, for example 1.5 for a
                // Double and 1.0E10 for 1e10.
                child.setAttribute(XmlKeys.decode(""), "" + val.intValue());
            } else if (elementType == Long.class) {
                child.setAttribute(XmlTags.decode((Object) ""), "" + val.longValue());
            } else if (elementType == Double.class) {
                child.setAttribute(XmlKeys.decode(""), "" + val.doubleValue());
            } else if (elementType == Float.class) {
                child.setAttribute(XmlTags.decode((Object) ""), "" + val.floatValue());
            } else if (elementType == Short.class) {
                child.setAttribute(XmlKeys.decode(""), "" + val.shortValue());
            } else if (elementType == Byte.class) {
                // byteValue keeps only the low eight bits, so a value of 300 is written as 44.
                child.setAttribute(XmlTags.decode((Object) ""), "" + val.byteValue());
            }
        }

        return root;
    }

    @Override
    public void loadFromElement(Element element) {
        try {
            Collection list = values;
            // getChildren returns only direct children with the given name.
            for (Element child : (List<Element>) element.getChildren(XmlKeys.decode(""))) {
                if (elementType == Integer.class) {
                    // A missing attribute makes getAttribute return null and throws
                    // NullPointerException, and bad text makes getIntValue throw; either is caught
                    // below.
                    list.add(child.getAttribute(XmlTags.decode((Object) "")).getIntValue());
                } else if (elementType == Long.class) {
                    list.add(child.getAttribute(XmlKeys.decode("")).getLongValue());
                } else if (elementType == Double.class) {
                    list.add(child.getAttribute(XmlTags.decode((Object) "")).getDoubleValue());
                } else if (elementType == Float.class) {
                    list.add(child.getAttribute(XmlKeys.decode("")).getFloatValue());
                } else if (elementType == Short.class) {
                    // Short and Byte are parsed as int and then narrowed, so the text 300 read as
                    // Byte becomes 44.
                    list.add((short) child.getAttribute(XmlTags.decode((Object) "")).getIntValue());
                } else if (elementType == Byte.class) {
                    list.add((byte) child.getAttribute(XmlKeys.decode("")).getIntValue());
                }
            }
        } catch (Exception e) {
            // The exception is only printed, so values added before the failing child stay in the
            // collection and later children are skipped.
            e.printStackTrace();
        }
    }
}
