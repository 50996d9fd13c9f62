/*
 * Keeps one observable list of items; list is the same list under another name.
 */
package com.selrorix.ui;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javolution.util.FastTable;

public final class FileBrowser {
    public final ObservableList items = FXCollections.observableList(new FastTable());
    public final ObservableList list = items;
}
