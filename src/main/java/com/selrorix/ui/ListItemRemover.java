/*
 * Mouse handler that removes the first selected item of a ListView from the shared Settings
 * recent-files collection.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.ListView;
import javafx.scene.input.MouseEvent;

import ru.es.SelrorixStudio.Settings;

/**
 * Handler that removes the selected list item from the recent files on mouse click.
 */
public final class ListItemRemover implements EventHandler {

    public final StartScreen owner;
    public final ListView view;

    public ListItemRemover(StartScreen owner, ListView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void handle(Event event) {
        removeSelected((MouseEvent) event);
    }

    public void removeSelected(MouseEvent event) {
        // Only the first selected item is removed; with nothing selected, get(0) throws
        // IndexOutOfBoundsException.
        Settings.getInstance().recentFiles.remove(view.getSelectionModel().getSelectedItems().get(0));
    }
}
