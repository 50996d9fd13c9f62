/*
 * On a mouse click, puts the selected track's current pattern store, wrapped by SegmentStore.of
 * together with that track, into the main window's selection.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.SegmentStore;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class ClickHandler implements EventHandler<MouseEvent> {
    final MainWindow owner;
    final ru.es.SelrorixStudio.MainWindow mainWindow;

    ClickHandler(MainWindow owner, ru.es.SelrorixStudio.MainWindow mainWindow) {
        this.owner = owner;
        this.mainWindow = mainWindow;
    }

    public void handle(MouseEvent event) {
        onClick(event);
    }

    public void onClick(MouseEvent event) {
        // The track is read when the click arrives, so the selection follows whichever track is
        // selected at that moment.
        mainWindow.selection.select(SegmentStore.of(mainWindow.getSelectedTrack().currentPattern.get().store, mainWindow.getSelectedTrack()));
    }
}
