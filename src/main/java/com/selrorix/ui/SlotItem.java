/*
 * Keeps an observable set of ScaleNote objects plus an active flag, and reads and writes the set
 * as the child elements of one XML element.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.Set;

import javafx.collections.FXCollections;
import javafx.collections.ObservableSet;

import javolution.util.FastSet;

import org.jdom2.Element;

public final class SlotItem implements Switchable {
    public final ObservableSet<ScaleNote> items = FXCollections.observableSet(new FastSet<ScaleNote>());
    /**
     * notes is the same set object as items, so a change made through either name shows in both.
     */
    public final ObservableSet<ScaleNote> notes = items;
    public final SharedProperty activeProperty = new SharedProperty(Boolean.FALSE);

    public SlotItem() {
    }

    public SlotItem(Set keys) {
        this.items.addAll(keys);
    }

    public SlotItem(Element element) {
        load(element);
    }

    @Override
    public boolean isEnabled() {
        // Unboxes the property value; it starts as FALSE, and a null value would throw
        // NullPointerException.
        return (Boolean) activeProperty.get();
    }

    public boolean matches(Set keys) {
        return CollectionUtils.sameElements(items, keys);
    }

    public void load(Element element) {
        // Clearing first makes load replace the contents rather than merge, and each child element
        // becomes one note.
        items.clear();
        for (Iterator iterator = element.getChildren().iterator(); iterator.hasNext();) {
            items.add(new ScaleNote((Element) iterator.next()));
        }
    }

    public Element toXml(String name) {
        Element element = new Element(name);
        for (Iterator iterator = items.iterator(); iterator.hasNext();) {
            ScaleNote note = (ScaleNote) iterator.next();
            element.addContent(note.createElement(note.xmlName()));
        }
        return element;
    }
}
