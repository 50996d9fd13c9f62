/*
 * Turns a list of choices into a slider that steps by one from 0 to size minus one, with each
 * position indexing an item.
 */
package com.selrorix.ui;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public final class ChoiceSlider<T> extends ParameterModel {
    public final ObservableList items;

    public ChoiceSlider(String name, Object[] list) {
        super(name, 0.0, list.length - 1, 1.0, Converters.ofArray(list));
        this.items = FXCollections.observableArrayList(list);
    }

    public ChoiceSlider(String name, ObservableList list) {
        // The caller's list is kept as is, so later edits to it show in items, while the array
        // constructor copies into a new list.
        super(name, 0.0, list.size() - 1, 1.0, Converters.ofList(list));
        this.items = list;
    }
}
