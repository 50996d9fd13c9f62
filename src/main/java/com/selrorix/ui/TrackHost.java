/*
 * A pane parameter whose pane is a border layout with a list view in its center, showing the
 * current panel's tracks.
 */
package com.selrorix.ui;

import javafx.scene.control.ListView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;

import ru.es.SelrorixStudio.MainWindow;

public final class TrackHost extends PaneParameter {
    public final MainWindow window;
    public final TrackEditorFactory factory;

    public TrackHost(MainWindow window, TrackEditorFactory factory, Playback playback) {
        super(factory, playback);
        this.window = window;
        this.factory = factory;
    }

    @Override
    public Pane createPane() {
        BorderPane root = new BorderPane();
        // The list view gets the panel's track list itself as its items, so it follows changes to
        // that list.
        ListView tracks = new ListView(window.currentPanel.tracks);
        root.setCenter(tracks);
        return root;
    }
}
