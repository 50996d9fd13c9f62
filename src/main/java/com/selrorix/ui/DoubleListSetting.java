/*
 * Saves a JavaFX observable list of SharedProperty-wrapped numbers as one XML attribute and
 * restores it. createElement reads each property's current value, joins them into one
 * separator-delimited string and stores it on a new element named by the caller. loadFromElement
 * parses that attribute back into Doubles, wraps each in a fresh SharedProperty and replaces the
 * list contents. xmlName hands back key as the serializer's name.
 */
package com.selrorix.ui;

import java.util.LinkedList;
import java.util.List;

import javafx.collections.ObservableList;

import org.jdom2.Element;

import ru.dalravik.StringUnmasker;

public final class DoubleListSetting implements XmlSerializable2 {

    @Override
    public Element createElement(String paramString) {

        Element element = null;

        element = new Element(paramString);

        List<Object> list = new LinkedList<Object>();

        // The list is raw, so each entry is cast to SharedProperty; any other element type fails
        // here with ClassCastException.
        for (Object item : this.values) {
            SharedProperty sharedProperty = (SharedProperty) item;
            list.add(sharedProperty.get());
        }
        String str1 = StringUnmasker.unmask("");

        // The same separator string must be used when splitting in CollectionUtils.parseFloatList,
        // or a saved list will not load back.
        String str2 = CollectionUtils.joinWithSeparator(list, str1);
        element.setAttribute(MathUtils.unmask(""), str2);
        return element;
    }

    @Override
    public void loadFromElement(Element paramElement) {

        final String textTrim = paramElement.getAttributeValue(StringUnmasker.unmask(""));

        List<Double> list1 = null;
        list1 = CollectionUtils.parseFloatList(textTrim);
        LinkedList<SharedProperty> list2 = new LinkedList<SharedProperty>();
        for (Double localDouble : list1) {
           SharedProperty item = new SharedProperty(localDouble);
            list2.add(item);
        }

        // setAll swaps the whole contents in one change, so listeners see a single replacement
        // rather than one event per item.
        this.values.setAll(list2);
    }

    @Override
    public String xmlName() {
        return this.key;
    }

    public ObservableList values;
    public String key;

    public DoubleListSetting(ObservableList paramObservableList, String paramString) {

        values = paramObservableList;
        key = paramString;
    }
}
