/*
 * Keeps several XmlSerializable2 handlers in step. clear snapshots each handler into
 * savedElements, refresh loads those snapshots back, and reload loads each handler from sourceMap.
 * Both loading paths run onDone once after the last handler; clear does not run it.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javolution.util.FastMap;

import org.jdom2.Element;

/**
 * Wraps a list of XmlSerializable2 handlers to reload/restore/clear them in sync,
 * followed by a completion callback.
 */
public final class ElementSyncTask extends ItemHolder {
    public final List handlers;
    /**
     * Keyed by handler; each clear overwrites the previous snapshot of every handler in the list.
     */
    public Map savedElements = new FastMap();
    public final Map sourceMap;
    public final RunnableTask onDone;

    public ElementSyncTask(List list, RunnableTask onLoad, Map loadMap) {
        this.handlers = list;
        this.onDone = onLoad;
        this.sourceMap = loadMap;
    }

    @Override
    public void reload() {
        Iterator it = handlers.iterator();
        while (it.hasNext()) {
            XmlSerializable2 loadable = (XmlSerializable2) it.next();
            // A handler with no entry in sourceMap receives null from Map.get.
            Element element = (Element) sourceMap.get(loadable);
            loadable.loadFromElement(element);
        }
        onDone.run();
    }

    @Override
    public void refresh() {
        Iterator it = handlers.iterator();
        while (it.hasNext()) {
            XmlSerializable2 loadable = (XmlSerializable2) it.next();
            // Before the first clear, savedElements is empty, so each handler receives null here.
            Element element = (Element) savedElements.get(loadable);
            loadable.loadFromElement(element);
        }
        onDone.run();
    }

    @Override
    public void clear() {
        Iterator it = handlers.iterator();
        while (it.hasNext()) {
            XmlSerializable2 loadable = (XmlSerializable2) it.next();
            // The snapshot's root tag name comes from SnapshotNames.decode.
            savedElements.put(loadable, loadable.createElement(SnapshotNames.decode("")));
        }
    }
}
