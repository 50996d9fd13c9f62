/*
 * Holds the series list it was given, together with an empty observable item list and two empty
 * hash maps; the public constructor delegates to the private one with that list.
 */
package com.selrorix.ui;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public final class SeriesDataStore {
    public List sourceList;
    public ObservableList items;
    public Map index;
    public Map seriesByName;

    private SeriesDataStore(final List sourceList) {
        this.seriesByName = new HashMap();
        this.index = new HashMap();
        this.items = FXCollections.observableArrayList();
        this.sourceList = sourceList;
    }

    public SeriesDataStore(final List list, final TextConverterListener2 source) {
        this(list);
    }
}
