/*
 * Keeps one ChangeListener attached to the result property of each EventMap value in an observed
 * map: added values gain it and removed values lose it.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.collections.MapChangeListener;

/**
 * Map change listener that attaches/detaches property change listeners on map entries.
 */
public final class ItemListenerAttacher implements MapChangeListener {

    public ItemListenerAttacher(ItemSyncController parent, ChangeListener listener) {
        this.map = parent;
        this.listener = listener;
    }

    public final ItemSyncController map;
    public final ChangeListener listener;

    public void onChanged(MapChangeListener.Change change) {
        EventMap value;
        // A replaced entry reports both an added and a removed value, so both checks run for one
        // change.
        if ((value = (EventMap) change.getValueAdded()) != null) {
            value.result.addListener(listener);
        }
        if ((value = (EventMap) change.getValueRemoved()) != null) {
            value.result.removeListener(listener);
        }
    }
}
