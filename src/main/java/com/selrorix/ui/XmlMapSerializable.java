/*
 * Saves a map to XML as one child element per entry, writing key and value as attribute text, and
 * loads it back by clearing the map and rebuilding it through two converter functions that each
 * receive a one-element String array. onLoaded runs after every load and does nothing here,
 * leaving subclasses a place to react.
 */
package com.selrorix.ui;

import java.util.Map;

import org.jdom2.Element;

public class XmlMapSerializable implements XmlSerializable2
{
    public String name;
    public Map<Object,Object> map;
    public FunctionBase keyConverter;
    public FunctionBase valueConverter;


    public XmlMapSerializable(String name, Map<Object,Object> map, FunctionBase keyConverter, FunctionBase valueConverter)
    {
        this.name = name;
        this.map = map;
        this.keyConverter = keyConverter;
        this.valueConverter = valueConverter;
    }

    @Override
    public String xmlName()
    {
        return name;
    }

    @Override
    public Element createElement(String maskExceptions )
    {
        // The element name comes from the argument, not from the name field.
        Element info = new Element( maskExceptions );
        for (Map.Entry<Object,Object> e : map.entrySet())
        {
            Element item = new Element(ClosureExceptionHandler.unmask(""));
            // String concatenation writes a null key or value as the text "null".
            item.setAttribute(ChangeNotifier.unmask(""), "" + e.getKey());
            item.setAttribute(ClosureExceptionHandler.unmask(""), "" + e.getValue());
            info.addContent(item);
        }
        return info;
    }

    @Override
    public void loadFromElement(Element e)
    {
        // Clearing first drops entries absent from the element; when a key repeats, the last value
        // read wins.
        map.clear();
        for (Object item : e.getChildren(ChangeNotifier.unmask("")))
        {
            Element ei = (Element) item;
            String keyStr = ei.getAttributeValue(ClosureExceptionHandler.unmask(""));
            String valStr = ei.getAttributeValue(ChangeNotifier.unmask(""));
            // A missing attribute reaches the converter as a null element inside the array.
            Object key = keyConverter.apply(new String[] {keyStr});
            Object val = valueConverter.apply(new String[] {valStr});
            map.put(key, val);
        }
        onLoaded();
    }

    public void onLoaded()
    {
       
    }
}
