/*
 * A lazily created shared catalog that fills itself with three BandSet entries on the first read
 * of its list. Each entry is built from a text label and integers between 0 and 11.
 */
package com.selrorix.ui;

import java.util.List;

import javolution.util.FastTable;

public final class ItemCatalog {

    /**
     * The list is raw, so items added from outside sit beside the built-in sets and are only typed
     * as BandSet by getItems' return type.
     */
    public List items = new FastTable();

    public List<BandSet> getItems() {

        // Filling only when the list is empty adds the defaults once, but they come back if a
        // caller clears the list.
        if (items.isEmpty()) {
            items.add(new BandSet(
                    SocketClient.text(""),
                    0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11
            ));

            items.add(new BandSet(
                    TextValue.text(""),
                    0, 2, 3, 5, 7, 8, 10
            ));

            items.add(new BandSet(
                    SocketClient.text(""),
                    0, 2, 4, 5, 7, 9, 11
            ));
        }

        return items;
    }

    public void init() {
    }

    // ---- SINGLETON

    private static ItemCatalog instance;

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static ItemCatalog getInstance() {
        if (instance == null) {
            instance = new ItemCatalog();
        }
        return instance;
    }

    public static ItemCatalog get() {
        return getInstance();
    }

    private ItemCatalog() {
        // The class is registered with ClassRegistry before init runs.
        ClassRegistry.register(getClass());
        init();
    }

    public void apply(StageFactory stage) {
    }
}
