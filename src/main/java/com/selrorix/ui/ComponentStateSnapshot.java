/*
 * Saves and restores a list of XML-serializable components. clear stores each component's current
 * state as an Element in snapshot, keyed by the component itself. refresh loads the components
 * back from snapshot, and reload loads them from the defaults map given to the constructor. These
 * three calls are the ones UndoHistory makes on its entries when recording, redoing and undoing.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javolution.util.FastMap;

import org.jdom2.Element;

public final class ComponentStateSnapshot extends ItemHolder {

    public final List components;

    public final Map defaults;

    /**
     * Lookups rely on the components' equals and hashCode, since the components themselves are the
     * keys.
     */
    public Map snapshot = new FastMap();

    /**
     * A component with no saved entry is passed null, because Map.get returns null for a missing
     * key.
     */
    @Override
    public void refresh() {
        Iterator iterator = components.iterator();

        while (iterator.hasNext()) {
            XmlSerializable2 component = (XmlSerializable2) iterator.next();
            component.loadFromElement((Element) snapshot.get(component));
        }

    }

    /**
     * defaults must be keyed by the same component objects that are in components.
     */
    @Override
    public void reload() {
        Iterator iterator = components.iterator();

        while (iterator.hasNext()) {
            XmlSerializable2 component = (XmlSerializable2) iterator.next();
            component.loadFromElement((Element) defaults.get(component));
        }

    }

    /**
     * Replaces any earlier saved state for each component.
     */
    @Override
    public void clear() {
        Iterator iterator = components.iterator();

        while (iterator.hasNext()) {
            XmlSerializable2 component = (XmlSerializable2) iterator.next();
            snapshot.put(component, component.createElement(SocketClient.decode("")));
        }

    }

    /**
     * Keeps both the list and the map by reference, so later changes to them take effect here.
     */
    public ComponentStateSnapshot(List components, Map defaults) {
        this.components = components;
        this.defaults = defaults;
    }
}
