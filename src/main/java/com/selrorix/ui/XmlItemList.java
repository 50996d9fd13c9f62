/*
 * Writes a collection of XmlSerializable2 items as child elements of one JDOM element and rebuilds
 * the collection from such an element. createElement writes each accepted item under childTagName.
 * loadFromElement clears the collection and turns each childTagName child into an item through
 * itemFactory, skipping null results. accepts, afterItem and afterLoad are overridable hooks that
 * here accept every item and do nothing.
 */
package com.selrorix.ui;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jdom2.Element;

public class XmlItemList implements XmlSerializable2 {
    public Collection items;
    public String name;
    public String childTagName;
    public FunctionBase itemFactory;

    @Override
    public String xmlName() {
        return this.name;
    }

    public boolean accepts(final XmlSerializable2 item) {
        return true;
    }

    @Override
    public Element createElement(final String id) {
        // The element takes its name from the id argument, not from name, which xmlName reports
        // separately.
        final Element el = new Element(id);
        final Iterator iterator = this.items.iterator();
        while (iterator.hasNext()) {
            final XmlSerializable2 iv = (XmlSerializable2) iterator.next();
            if (this.accepts(iv)) {
                el.addContent(iv.createElement(this.childTagName));
            }
            // afterItem runs for every item, including items that accepts rejected.
            this.afterItem();
        }
        return el;
    }

    @Override
    public void loadFromElement(final Element el) {
        // Existing items are dropped first, so loading replaces the contents instead of merging;
        // an element with no matching children leaves the collection empty.
        this.items.clear();
        final List<Element> childDevices = (List<Element>) el.getChildren(this.childTagName);
        for (final Element deviceElement : childDevices) {
            // The factory is given a one-element Element array, and a null result is not added.
            final XmlSerializable2 deviceModel = (XmlSerializable2) this.itemFactory.apply(new Element[]{deviceElement});
            if (deviceModel != null) {
                this.items.add(deviceModel);
            }
        }
        this.afterLoad();
    }

    public void afterItem() {
    }

    public void afterLoad() {
    }

    public XmlItemList(final Collection items, final String name, final String childTagName, final FunctionBase itemFactory) {
        this.items = items;
        this.name = name;
        this.childTagName = childTagName;
        this.itemFactory = itemFactory;
    }
}
