/*
 * A change listener on an ItemGroup value. On every change it calls refreshSelection on each track
 * from the control's getTracks(true). The old value, the new value and the model are not used.
 */
package com.selrorix.ui;

import java.util.Iterator;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class ListenerNotifier
        implements ChangeListener {

    public ListenerNotifier(PageTreeModel model, ItemListPane2 control) {
        this.model = model;
        registry = control;
    }

    public void onChange(ObservableValue observableValue, ItemGroup oldVal, ItemGroup newVal) {
        ItemListPane2 control = registry;
        // The loop body is empty because the refresh call sits in the update clause, so it runs
        // once per element. Every element must be a SequencerTrack or the cast throws.
        for (Iterator iterator = control.getTracks(true).iterator(); iterator.hasNext(); ((SequencerTrack) iterator.next()).refreshSelection())
            ;
    }

    public void changed(ObservableValue observablevalue, Object items, Object pagenode1) {
        onChange(observablevalue, (ItemGroup) items, (ItemGroup) pagenode1);
    }

    public final PageTreeModel model;
    public final ItemListPane2 registry;
}
