/*
 * Replaces the current track's slot history with one SlotItem for each matching child of the given
 * element, then clears the key selection.
 */
package com.selrorix.ui;

import java.util.Iterator;

import org.jdom2.Element;

import ru.es.SelrorixStudio.SelectionModel3;

public final class ElementListLoader implements ValueSetter {

    public ElementListLoader(Keys a) {
        keys = a;
    }

    @Override
    public void set(Object a) {
        load((Element) a);
    }

    public void load(Element a) {
        BoundedHistory ur = keys.getTrack().getSlotHistory();
        // Because the history is cleared first, an element with no matching children leaves the
        // history empty.
        ur.clear();
        Iterator iterator = a.getChildren(SelectionModel3.childName("")).iterator();
        while (iterator.hasNext()) {
            Element element = (Element) iterator.next();
            ur.items.add(new SlotItem(element));
        }
        keys.selection.set(null);
    }

    public final Keys keys;
}
