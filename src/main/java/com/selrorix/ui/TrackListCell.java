/*
 * Shows each item's toString text, and an empty string for empty cells or null items, so reused
 * cells drop old text.
 */
package com.selrorix.ui;

import javafx.scene.control.ListCell;

public final class TrackListCell extends ListCell {
    public final ListCellFactory factory;

    public TrackListCell(ListCellFactory factory) {
        this.factory = factory;
    }

    @Override
    protected void updateItem(Object item, boolean empty) {
        super.updateItem(item, empty);
        setText(empty || item == null ? "" : item.toString());
    }
}
