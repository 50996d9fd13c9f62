/*
 * Float property kept in step both ways with a SharedProperty and an observable list, through a
 * SelectionIndexSync on the source and a ListSelectionSync on itself. It starts at 0, and
 * selected, selection and property all alias source.
 */
package com.selrorix.ui;

import javafx.collections.ObservableList;

/**
 * Float property that synchronizes with an observable list selection index.
 */
public final class BoundListProperty extends BoundFloatProperty {

    public BoundListProperty(SharedProperty source, ObservableList items) {
        super(0f);
        this.items = items;
        this.source = source;
        this.selected = this.selection = this.property = source;
        source.addListener(new SelectionIndexSync(this, true, items));
        addListener(new ListSelectionSync(this, items, source));
    }

    public final ObservableList items;
    public final SharedProperty source;
    public final SharedProperty selected, selection, property;
}
