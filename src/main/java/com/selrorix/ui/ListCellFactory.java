/*
 * Cell factory for a ListView that ignores the view passed in. Each call returns a fresh
 * TrackListCell constructed with this factory.
 */
package com.selrorix.ui;

import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.util.Callback;

public final class ListCellFactory implements Callback {

    public final com.selrorix.ui.ChannelSettings settings;

    public ListCellFactory(ChannelSettings settings1) {
        this.settings = settings1;
    }

    @Override
    public Object call(Object listView) {
        return this.createCell((ListView) listView);
    }

    public ListCell createCell(ListView listView) {
        return new TrackListCell(this);
    }
}
