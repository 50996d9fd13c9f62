package com.selrorix.ui;

import org.jdom2.Element;

/**
 * Holds an Element source for XmlSerializable2 and provides reload/restore/clear semantics.
 */
public final class ElementStateHolder implements Refreshable {
    public final Runnable onLoad;
    public final XmlSerializable2 store;
    public final Element element;
    public Element savedElement;

    public ElementStateHolder(Runnable onLoad, XmlSerializable2 store, Element element) {
        this.onLoad = onLoad;
        this.store = store;
        this.element = element;
    }

    @Override
    public void reload() {
        store.loadFromElement(element);
    }

    @Override
    public void refresh() {
        store.loadFromElement(savedElement);
    }

    @Override
    public void clear() {
        if (onLoad != null) {
            onLoad.run();
        }
        // snapshot the current state for a later restore
        savedElement = store.createElement(StateNames.decode(""));
    }
}
